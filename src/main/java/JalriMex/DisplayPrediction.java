package JalriMex;

import java.io.File;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Shows the prediction results, one tab a file. Each entry of the vector is a prediction file's
 * path, and its results are read from that path with ".pre" appended.
 */
public class DisplayPrediction extends JFrame {

    public DisplayPrediction(Vector files, boolean rtree) {
        setTitle(rtree ? "RTree prediction" : "Forest prediction");
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < files.size(); i++) {
            String fileName = files.get(i) + ".pre";
            tabs.addTab(new File(fileName).getName(),
                    new JScrollPane(DisplayMCC.readTable(fileName)));
        }
        getContentPane().add(tabs);
        pack();
    }
}
