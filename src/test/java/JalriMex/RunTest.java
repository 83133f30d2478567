package JalriMex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the data file, sets the options through the menus and runs the stand-in in stubs/. */
class RunTest {
    @TempDir
    File dir;

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    /**
     * These helpers read the window's private fields by name through Gui.get, so a renamed field
     * fails here.
     */
    static boolean enabled(Willow w, String name) throws Exception {
        return Gui.<JComponent>get(w, name).isEnabled();
    }

    static boolean visible(Willow w, String name) throws Exception {
        return Gui.<JComponent>get(w, name).isVisible();
    }

    static String text(Willow w, String name) throws Exception {
        return Gui.<JTextField>get(w, name).getText();
    }

    /** Chooses the item and types the value into the dialog it opens. */
    static String set(Willow w, String item, String value) throws Exception {
        // The click is queued on the event thread, so answer can fill in the input dialog it
        // opens. The returned text is that dialog's message.
        Gui.click(w, item);
        return Gui.answer(value, "OK");
    }

    @Test
    void loadFileEnablesTheControlsWithRTreeSelected() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        // Only the file's name is shown, not its path.
        assertEquals("data.txt", text(w, "jTextFieldInput"));
        assertTrue(Gui.<AbstractButton>get(w, "jRadioButtonMenuItemRTree").isSelected());
        for (String s : new String[] {"jRadioButtonMenuItemDForest", "jRadioButtonMenuItemMCC",
                "jMenuSplittingRule", "jMenuMissingRate", "jMenuItemMinNode", "jButtonRun"})
            assertTrue(enabled(w, s), s);
    }

    @Test
    void eachAlgorithmShowsItsFieldsAndMenus() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jRadioButtonMenuItemDForest");
        Gui.idle();
        assertTrue(visible(w, "dForestMenu"));
        assertFalse(visible(w, "rForestMenu"));
        // Each algorithm is expected to put its own default in the first flexible field: 20 for
        // DForest and 10000 for RForest.
        assertEquals("20", text(w, "jTextFieldFlex1"));
        Gui.click(w, "jRadioButtonMenuItemRForest");
        Gui.idle();
        assertFalse(visible(w, "dForestMenu"));
        assertEquals("RForest", Gui.<JMenu>get(w, "rForestMenu").getText());
        assertFalse(visible(w, "jMenuItemMCCPerm"));
        assertEquals("10000", text(w, "jTextFieldFlex1"));
        Gui.click(w, "jRadioButtonMenuItemMCC");
        Gui.idle();
        // MCC reuses the RForest menu under a new label and adds the permutation item and field,
        // and prediction is turned off.
        assertEquals("MCC", Gui.<JMenu>get(w, "rForestMenu").getText());
        assertTrue(visible(w, "jMenuItemMCCPerm"));
        assertTrue(visible(w, "jTextFieldPerm"));
        assertFalse(enabled(w, "jCheckBoxMenuItemPrediction"));
    }

    @Test
    void splittingRuleMissingRateAndMinimumNodeSizeReachTheRun() throws Exception {
        Willow w = Gui.start();
        File data = Gui.load(w, dir);
        Gui.click(w, "jRadioButtonMenuItemGini");
        Gui.click(w, "jRadioButtonMenuItemMissing20");
        set(w, "jMenuItemMinNode", "0");
        assertEquals("Please input a positive integer", Gui.answer(null, "OK"));
        Gui.answer("2", "OK");
        Gui.idle();
        assertEquals("2", text(w, "jTextFieldMinNode"));
        Gui.click(w, "jButtonRun");
        Gui.frame("The Initial Tree");
        // Gini shows up as -s 2, the 20% missing rate as -r 0.2 and the accepted size as -minnode
        // 2. All of them follow -t and the data file's full path.
        assertEquals("-t " + data + " -s 2 -r 0.2 -minnode 2", Gui.line(new File(data + ".inf"), 1));
    }

    @Test
    void dForestSplitNumbersTakePositiveIntegers() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jRadioButtonMenuItemDForest");
        set(w, "jMenuItemDRoot", "x");
        assertEquals("Please input a positive integer", Gui.answer(null, "OK"));
        Gui.answer("2", "OK");
        set(w, "jMenuItemDDaughter", "1");
        Gui.idle();
        assertEquals("2", text(w, "jTextFieldFlex1"));
        assertEquals("1", text(w, "jTextFieldFlex2"));
    }

    /** Cancel, then the value out of range, each give the message and ask again; then good is taken. */
    static void setInRange(Willow w, String item, String bad, String good, String message) throws Exception {
        Gui.click(w, item);
        // Cancelling the input dialog counts as a bad value, so the same message comes before the
        // dialog is asked again.
        Gui.answer(null, "Cancel");
        assertEquals(message, Gui.answer(null, "OK"));
        Gui.answer(bad, "OK");
        assertEquals(message, Gui.answer(null, "OK"));
        Gui.answer(good, "OK");
    }

    @Test
    void mccOptionsWithSnpCompressionReachTheRun() throws Exception {
        Willow w = Gui.start();
        File data = Gui.load(w, dir);
        Gui.click(w, "jRadioButtonMenuItemMCC");
        Gui.click(w, "jCheckBoxMenuItemCompression");
        Gui.idle();
        assertTrue(visible(w, "jMenuItemMCCMAF"));
        set(w, "jMenuItemRNumTree", "20");
        set(w, "jMenuItemMCCPerm", "3");
        // MAF allows the closed range [0, 1] and FDR the half-open (0, 1], so 1.5 and 0 are
        // refused while 0.1 and 1 pass.
        setInRange(w, "jMenuItemMCCMAF", "1.5", "0.1", "Please input a value in [0, 1]");
        setInRange(w, "jMenuItemMCCFDR", "0", "1", "Please input a value in (0, 1]");
        Gui.click(w, "jButtonRun");
        Gui.frame("Tree #1");
        File inf = new File(data + ".inf");
        // With compression on, the MCC program runs under its _SNP name, which heads the .inf
        // file.
        assertEquals("rforest_MCC_SNP", Gui.line(inf, 0));
        assertTrue(Gui.line(inf, 1).endsWith(" -n 20 -minnode 1 -perm 3 -maf 0.1 -fdr 1"));
        // Only the SNP form adds a Q-value column, the fourth after variable, importance and
        // P-value.
        assertEquals("Q-value", Gui.find(Gui.frame("MCC variable importance"), JTable.class).getColumnName(3));
    }

    @Test
    void snpCompressionRunsTheSnpProgram() throws Exception {
        Willow w = Gui.start();
        File data = Gui.load(w, dir);
        Gui.click(w, "jCheckBoxMenuItemCompression");
        Gui.click(w, "jButtonRun");
        Gui.frame("The Initial Tree");
        assertEquals("rtree_SNP", Gui.line(new File(data + ".inf"), 0));
    }

    @Test
    void predictionNeedsAtLeastOneFileAndListsThem() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jCheckBoxMenuItemPrediction");
        Gui.click(w, "jButtonRun");
        // With prediction checked and no file chosen, Run gives a message instead of starting.
        assertTrue(Gui.answer(null, "OK").contains("at least one file"));
        Gui.click(w, "MenuItemPredFile");
        Gui.answer(Gui.write(dir, "a.txt", Gui.DATA), null);
        Gui.click(w, "MenuItemPredFile");
        Gui.answer(Gui.write(dir, "b.txt", Gui.DATA), null);
        Gui.idle();
        // Each chosen file adds its bare name on a new line.
        assertEquals("a.txt\nb.txt", Gui.<JTextArea>get(w, "jTextAreaPredFiles").getText());
    }

    @Test
    void rTreeRunShowsTheEightTrees() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jButtonRun");
        Gui.button(Gui.frame("The Initial Tree").getContentPane(), ">>").doClick();
        Gui.frame("Pruned tree at p-value 0.000001");
        // Run stays disabled while the program works. Once Run is enabled again, the option items
        // are expected back as well.
        while (!enabled(w, "jButtonRun"))
            Thread.sleep(50);
        assertTrue(enabled(w, "jMenuItemMinNode"));
    }

    @Test
    void dForestRunShowsTheForestAndTheVariableCounts() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jRadioButtonMenuItemDForest");
        Gui.click(w, "jButtonRun");
        Gui.frame("Tree #1");
        String counts = Gui.find(Gui.frame("Variable counts"), JTextArea.class).getText();
        assertTrue(counts.startsWith("Variable Count\nage "));
    }

    /** Loads the data, chooses the algorithm's item and 30 trees, runs it and waits for the forest. */
    void runForest(String item) throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, item);
        set(w, "jMenuItemRNumTree", "30");
        Gui.click(w, "jButtonRun");
        // The first tree's frame showing means the run has reached its results.
        Gui.frame("Tree #1");
    }

    @Test
    void rForestRunShowsTheForestAndTheVariableImportance() throws Exception {
        runForest("jRadioButtonMenuItemRForest");
        String imp = Gui.find(Gui.frame("Variable importance"), JTextArea.class).getText();
        assertTrue(imp.startsWith("Variable Importance\nage "));
    }

    @Test
    void numberOfCandidateVariablesReachesTheRunUntilAutoIsChosen() throws Exception {
        Willow w = Gui.start();
        File inf = new File(Gui.load(w, dir) + ".inf");
        Gui.click(w, "jRadioButtonMenuItemRForest");
        set(w, "jMenuItemRNumTree", "20");
        set(w, "jRadioButtonMenuItemRFInputVar", "5");
        Gui.idle();
        // Typing a number of candidate variables deselects the automatic choice.
        assertFalse(Gui.<AbstractButton>get(w, "jRadioButtonMenuItemRFAutoVar").isSelected());
        Gui.click(w, "jButtonRun");
        // The frame is disposed so that the second run's wait for Tree #1 can't be met by this
        // one.
        Gui.frame("Tree #1").dispose();
        assertTrue(Gui.line(inf, 1).endsWith(" -n 20 -m 5 -minnode 1"));
        while (!enabled(w, "jButtonRun"))
            Thread.sleep(50);
        Gui.click(w, "jRadioButtonMenuItemRFAutoVar");
        Gui.idle();
        assertEquals("auto (sqrt(p))", text(w, "jTextFieldFlex2"));
        assertFalse(Gui.<AbstractButton>get(w, "jRadioButtonMenuItemRFInputVar").isSelected());
        Gui.click(w, "jButtonRun");
        Gui.frame("Tree #1");
        // With auto chosen, no -m option is passed.
        assertTrue(Gui.line(inf, 1).endsWith(" -n 20 -minnode 1"));
    }

    @Test
    void mccRunShowsTheForestAndTheImportanceTable() throws Exception {
        runForest("jRadioButtonMenuItemMCC");
        JTable t = Gui.find(Gui.frame("MCC variable importance"), JTable.class);
        assertEquals("P-value", t.getColumnName(2));
        // There are five rows, one each for age, sex, snp1, snp2 and color.
        assertEquals(5, t.getRowCount());
    }

    @Test
    void predictionDropsAnUnqualifiedFileAndShowsTheOthers() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jCheckBoxMenuItemPrediction");
        // bad.txt lacks the snp2 column of the training data, so it is expected to be refused.
        // good.txt has every column and one NA.
        File bad = Gui.write(dir, "bad.txt", "age sex snp1 color\n30 M 0 red\n");
        File good = Gui.write(dir, "good.txt", "age sex snp1 snp2 color\n30 M 0 1 red\n50 F 2 NA blue\n");
        for (File f : new File[] {bad, good}) {
            Gui.click(w, "MenuItemPredFile");
            Gui.answer(f, null);
        }
        Gui.click(w, "jButtonRun");
        assertEquals("Incorrect format in prediction input file: " + bad, Gui.answer(null, "OK"));
        while (!enabled(w, "jButtonRun"))
            Thread.sleep(50);
        assertEquals(new Vector<String>(java.util.Arrays.asList(good.toString())), Gui.get(w, "predictionFiles"));
        Gui.click(w, "jButtonRun");
        JTable t = Gui.find(Gui.frame("RTree prediction"), JTable.class);
        // The columns are Subject, one per class (0 and 1), then Predicted, with one row for each
        // subject of good.txt.
        assertEquals("Predicted", t.getColumnName(3));
        assertEquals(2, t.getRowCount());
        // After a file is dropped, the area is expected to show the remaining file's full path
        // rather than its bare name.
        assertEquals(good.toString(), Gui.<JTextArea>get(w, "jTextAreaPredFiles").getText());
    }

    @Test
    void stopEndsTheRunningProgramAndGivesTheControlsBack() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        Gui.click(w, "jRadioButtonMenuItemRForest");
        set(w, "jMenuItemRNumTree", "100000000");
        Gui.click(w, "jButtonRun");
        Gui.idle();
        Object worker = Gui.get(w, "worker");
        // Stop is pressed only once the worker holds a started process, so the check below is
        // about ending a live process.
        while (Gui.get(worker, "p") == null)
            Thread.sleep(50);
        Process p = Gui.get(worker, "p");
        Gui.click(w, "jButtonStop");
        Gui.idle();
        assertTrue(p.waitFor(10, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(enabled(w, "jButtonRun"));
        assertFalse(enabled(w, "jButtonStop"));
        assertTrue(enabled(w, "openMenuItem"));
        assertTrue(enabled(w, "jMenuItemMinNode"));
        // The pause gives a run that is still ending time to open a result window, which a stopped
        // run must not do.
        Thread.sleep(500);
        for (java.awt.Window win : java.awt.Window.getWindows())
            assertFalse(win.isShowing() && win != w, "a result window opened: " + win);
    }

    @Test
    void stopAfterTheProgramCouldNotStartGivesTheControlsBack() throws Exception {
        Willow w = Gui.start();
        Gui.load(w, dir);
        // The Windows command form names the program without "./", and no rtree is on the PATH.
        Willow.linux = false;
        try {
            Gui.click(w, "jButtonRun");
            // linux is static, so the finally block puts it back for later tests in this JVM.
            assertTrue(Gui.answer(null, "OK").startsWith("Cannot run program \"rtree\""));
        } finally {
            Willow.linux = true;
        }
        // Stop is expected to give Run back even though no process ever started.
        Gui.click(w, "jButtonStop");
        Gui.idle();
        assertTrue(enabled(w, "jButtonRun"));
    }
}
