package JalriMex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows an MCC .importance file as a table. The header line gives the column names.
 */
public class DisplayMCC extends JFrame {

    public DisplayMCC(String fileName) {
        setTitle("MCC variable importance");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        getContentPane().add(new JScrollPane(readTable(fileName)));
        pack();
    }

    /**
     * Reads a result file, a header line and then one row a line, fields separated by white
     * space, into a read-only table. A file that can't be read gives an error dialog and an
     * empty table.
     */
    static JTable readTable(String fileName) {
        Vector columns = new Vector();
        Vector rows = new Vector();
        try {
            BufferedReader br = new BufferedReader(new FileReader(fileName));
            String line = br.readLine();
            if (line != null) {
                StringTokenizer st = new StringTokenizer(line);
                while (st.hasMoreTokens())
                    columns.add(st.nextToken());
            }
            while ((line = br.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(line);
                Vector row = new Vector();
                while (st.hasMoreTokens())
                    row.add(st.nextToken());
                if (row.size() > 0)
                    rows.add(row);
            }
            br.close();
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Can't read: " + new File(fileName).getName(),
                    "Error", JOptionPane.ERROR_MESSAGE);
        }
        JTable table = new JTable(rows, columns);
        table.setEnabled(false);
        return table;
    }
}
