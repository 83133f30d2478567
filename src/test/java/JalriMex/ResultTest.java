/*
 * Opens hand-written result files through File > View previous result..., answering the file
 * chooser and, where asked, the algorithm dialog, and checks the window each one opens. It also
 * checks that a tree line read twice gets the same layout. It then walks the tree viewer through
 * its buttons, number field and PNG save. Each test works in its own temporary directory.
 */
package JalriMex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File > View previous result... on hand-made result files, and the tree viewer. */
class ResultTest {
    @TempDir
    File dir;

    @AfterEach
    void close() {
        // Disposing every window keeps one test's frames from satisfying the title waits of the
        // next test.
        Gui.closeAll();
    }

    static String inf(int trees) {
        // The result layout the viewer reads is: program name, argument line, variable and class
        // counts, variable types (age ordinal, sex categorical), ranges, then the tree count and
        // that many tree lines.
        String s = "rtree\n-t data.txt\n\nNUMBER OF 2 INDEPENDENT VARIABLES, NUMBER OF CLASSES 2\n\n1 0\n\n"
                + "Variable Number  Range or Frequencies\n-----\nage: 20 - 60\nsex: F(5) M(5)\n\n"
                + "*   Part II:  Information about trees in forest: " + trees + "\n\n\n";
        // Tree k's root splits variable 1 at value 3k (31, 32, ...). The rest of each line, leaves
        // and a split of variable 2 on M, is the same in every tree.
        for (int k = 1; k <= trees; k++)
            s += k + " 1 2 1 3" + k + " 2 0 3 1 3 4 2 M 4 0 1 2 5 0 2 3\n";
        return s;
    }

    /** Opens a result file through the menu and picks the algorithm when asked. */
    void view(Willow w, File f, String algorithm) throws Exception {
        Gui.click(w, "MenuItemPrevResult");
        Gui.answer(f, null);
        if (algorithm != null)
            Gui.answer(algorithm, "OK");
    }

    @Test
    void viewPreviousTreeFiles() throws Exception {
        Willow w = Gui.start();
        view(w, Gui.write(dir, "r.INF", inf(8)), "RTree");
        Gui.frame("The Initial Tree");
        view(w, Gui.write(dir, "f.inf", inf(3)), "DForest");
        Gui.frame("Tree #1");
        // The three-tree file that opens as DForest is expected to be refused when RTree is
        // picked, while RTree takes the eight-tree file.
        view(w, Gui.write(dir, "bad.inf", inf(3)), "RTree");
        assertEquals("Wrong format in the result file selected", Gui.answer(null, "OK"));
    }

    @Test
    void viewPreviousTextAndTableFiles() throws Exception {
        Willow w = Gui.start();
        view(w, Gui.write(dir, "d.count", "Variable Count\nage 4\nsex 1\n"), null);
        assertTrue(Gui.<JTextArea>find(Gui.frame("Variable counts"), JTextArea.class).getText().contains("age 4"));
        File imp = Gui.write(dir, "d.importance", "Variable Importance P-value\nage 2.5 0.2\nsex 0.1 1\n");
        view(w, imp, "RForest");
        Gui.frame("Variable importance");
        view(w, imp, "MCC");
        JTable t = Gui.find(Gui.frame("MCC variable importance"), JTable.class);
        assertEquals("P-value", t.getColumnName(2));
        assertEquals("2.5", t.getValueAt(0, 1));
        view(w, Gui.write(dir, "p.txt.pre", "Subject 0 1 Predicted\n1 3 0 0\n"), "RTree");
        JTabbedPane tabs = Gui.find(Gui.frame("RTree prediction"), JTabbedPane.class);
        assertEquals("p.txt.pre", tabs.getTitleAt(0));
    }

    @Test
    void aTreeReadAgainGetsTheSameRows() {
        String line = "1 1 2 1 31 2 0 3 1 3 4 2 M 4 0 1 2 5 0 2 3";
        boolean[] ordinal = {true, false};
        // The test expects the layout to depend on the line alone, so two reads give the right
        // child's right child the same y.
        float y = Tree.readTree(line, 2, ordinal).getRight().getRight().getY();
        assertEquals(y, Tree.readTree(line, 2, ordinal).getRight().getRight().getY());
    }

    void press(JFrame f, String button) throws Exception {
        // invokeLater lets a dialog the button opens be answered, and idle then waits for the
        // event queue to get past the click.
        SwingUtilities.invokeLater(Gui.button(f.getContentPane(), button)::doClick);
        Gui.idle();
    }

    @Test
    void treeViewerBrowsesGoesToATreeAndSavesAPng() throws Exception {
        Willow w = Gui.start();
        view(w, Gui.write(dir, "r.inf", inf(8)), "RTree");
        JFrame f = Gui.frame("The Initial Tree");
        // With eight trees, >> reaches the last level, 0.000001, and < steps back to 0.00001. <<
        // then > lands on tree 2, at 0.01.
        press(f, ">>");
        assertEquals("Pruned tree at p-value 0.000001", f.getTitle());
        press(f, " < ");
        assertEquals("Pruned tree at p-value 0.00001", f.getTitle());
        press(f, "<<");
        press(f, " > ");
        assertEquals("Pruned tree at p-value of 0.01", f.getTitle());
        JTextField number = Gui.find(f, JTextField.class);
        // Tree 9 is out of range for eight trees, so Go is expected to put the current tree, 2,
        // back in the field. Tree 3 is at 0.005.
        number.setText("9");
        press(f, " Go ");
        assertEquals("2", number.getText());
        number.setText("3");
        press(f, " Go ");
        assertEquals("Pruned tree at p-value 0.005", f.getTitle());

        press(f, "Save");
        // The name typed has no extension, and tree.png is expected to be written.
        Gui.answer(new File(dir, "tree"), null);
        File png = new File(dir, "tree.png");
        Gui.idle();
        assertNotNull(ImageIO.read(png));
        press(f, "Save");
        Gui.answer(png, null);
        assertEquals("File exists.  Overwrite?", Gui.answer(null, "Yes"));
    }
}
