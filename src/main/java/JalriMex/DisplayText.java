/*
 * Builds a frame that shows a whole result file as read-only text in a scroll pane, titled by the
 * importance flag. A file that can't be read gives an error dialog and leaves the area empty. The
 * frame is packed here but not shown.
 */
package JalriMex;

import java.awt.Font;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows a result file as read-only text: a DForest .count file or an RForest .importance file.
 */
public class DisplayText extends JFrame {

    public DisplayText(String fileName, boolean importance) {
        setTitle(importance ? "Variable importance" : "Variable counts");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        JTextArea text = new JTextArea(25, 40);
        text.setEditable(false);
        // Monospaced glyphs keep the file's space-separated columns lined up.
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        try {
            FileReader fr = new FileReader(fileName);
            // read replaces the area's document with the file's text.
            text.read(fr, fileName);
            fr.close();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Can't read: " + new File(fileName).getName(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
        text.setCaretPosition(0);
        getContentPane().add(new JScrollPane(text));
        pack();
    }
}
