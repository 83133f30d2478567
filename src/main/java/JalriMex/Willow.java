/*
 * Runs a Swing window that gathers a data file, one of four algorithm codes and their option
 * values. It turns them into one command line for an external executable, runs it on a SwingWorker
 * thread, and then opens windows for the result files the run wrote. Menu handlers write plain
 * fields, with numbers kept as already validated strings, and GUISwing.doInBackground builds the
 * command from those fields when the run starts. Loading a data file must come first: it enables
 * the algorithm and option menus and calls the RTree handler, which is what enables Run. Run
 * disables the controls, and Stop or the normal end of a run re-enables them; earlier results can
 * be reopened by file suffix.
 */
package JalriMex;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

/*
 * the main class for the GUI of Willows algorithms.
 */

public class Willow extends JFrame {
    
	/**
	 * True when the file separator is '/'. main sets it before building the frame, and it picks
	 * the Linux command form ("./name", unquoted paths) over the Windows one. Because sep below is
	 * computed when a Willow is constructed, a frame created before main sets this flag would use
	 * the backslash separator.
	 */
	public static boolean  linux = false;

	/**
	 * Prediction toggle. While true, predictionFiles is a Vector; while false it is null, and the
	 * toggle handler keeps the two in step.
	 */
	private boolean pred = false;
	/**
	 * Selects the *_SNP executables and, for MCC, shows the MAF and FDR items whose values are
	 * added as -maf and -fdr.
	 */
	private boolean compression = false;
	/**
	 * When true, the -m option is left off the command and the second flexible field shows "auto
	 * (sqrt(p))" instead of rfVarNum.
	 */
	private boolean rfAutoVar = true;
	/**
	 * Run does anything only while this is true.
	 */
	private boolean cont = true;
	private JFileChooser jFileChooser;
	/**
	 * Start directory for every file chooser; each accepted choice replaces it with the chosen
	 * file's parent directory.
	 */
	private String currentDir = ".";
	/**
	 * Full path of the data file, null until one is chosen. It is passed as -t and also used as
	 * the prefix of the result files, so /d/x.txt leads display to read /d/x.txt.inf.
	 */
	private String absolutePathInput = null;
	/**
	 * Used with lastIndexOf to cut a chosen path down to its directory, e.g. C:\d\x.txt gives
	 * C:\d.
	 */
	private String sep = (linux)?"/":"\\";
	/**
	 * Numeric options are kept as strings the dialogs have already parsed, so they can be
	 * concatenated straight into the command line; minNode is sent as -minnode and permNum as
	 * -perm.
	 */
	private String  minNode = "1";
	private String permNum = "5";
	/**
	 * Thresholds sent as -maf and -fdr, only in the compressed MCC command. The MAF dialog accepts
	 * [0, 1] and the FDR dialog (0, 1].
	 */
	private String maf = "0.05";
	private String fdr = "0.75";
	/**
	 * Placeholder for the prediction list. MenuItemPredFile compares the list against it to decide
	 * between replacing the text and appending a new line.
	 */
	private String defaultPredText = "Select prediction files by using\nFile|Load prediction fiels...";
	
	//setting messages for DForest and RForests.
	private String dfRoot = "20";
	/**
	 * The DForest values are sent as -o (root) and -n (daughter). The RForest tree count is sent
	 * as -n, and the candidate count as -m only when rfAutoVar is false.
	 */
	private String dfDaughter = "3";
	private String rfTreeNum = "10000";
	private String rfVarNum = "100";
	
	
	//program setting.
	private int algorithm = 0;//0: RTree, 1: DForest, 2: RForest, 3: MCC
	/**
	 * Sent as -s; only the Entropy and Gini handlers write it, and Entropy starts selected to
	 * match 1.
	 */
	private int srule = 1;//1: entropy, 2: Gini
	/**
	 * Fraction sent as -r. String concatenation prints it as Java formats a double, so None gives
	 * "-r 0.0" and 10% gives "-r 0.1".
	 */
	private double missing = 0.1;
	
	/**
	 * Absolute paths of the chosen prediction files, in the order they were added. Each becomes a
	 * -p option, and the worker removes entries the program reports as badly formatted.
	 */
	private Vector predictionFiles;
	
	
	/**
	 * The worker of the current run: null before the first run and after Stop. Run replaces it
	 * with a new one each time because a SwingWorker executes only once.
	 */
	private GUISwing worker = null;
    
    public Willow() {
        initComponents();
        this.setTitle("Willows");
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jLabelFile = new JLabel();
        jTextFieldInput = new JTextField();
        jLabelPred = new JLabel();
        jScrollPanePredFiles = new JScrollPane();
        jTextAreaPredFiles = new JTextArea();
        jButtonRun = new JButton();
        jButtonStop = new JButton();
        jLabelMinNode = new JLabel();
        jTextFieldMinNode = new JTextField();
        jLabelFlex1 = new JLabel();
        jTextFieldFlex1 = new JTextField();
        jLabelFlex2 = new JLabel();
        jTextFieldFlex2 = new JTextField();
        jLabelPerm = new JLabel();
        jTextFieldPerm = new JTextField();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        openMenuItem = new JMenuItem();
        MenuItemPredFile = new JMenuItem();
        jSeparator1 = new JSeparator();
        MenuItemPrevResult = new JMenuItem();
        jSeparator2 = new JSeparator();
        exitMenuItem = new JMenuItem();
        algorithmsMenu = new JMenu();
        jRadioButtonMenuItemRTree = new JRadioButtonMenuItem();
        jRadioButtonMenuItemDForest = new JRadioButtonMenuItem();
        jRadioButtonMenuItemRForest = new JRadioButtonMenuItem();
        jRadioButtonMenuItemMCC = new JRadioButtonMenuItem();
        optionsMenu = new JMenu();
        jCheckBoxMenuItemPrediction = new JCheckBoxMenuItem();
        jCheckBoxMenuItemCompression = new JCheckBoxMenuItem();
        jSeparator3 = new JSeparator();
        jMenuSplittingRule = new JMenu();
        jRadioButtonMenuItemEntropy = new JRadioButtonMenuItem();
        jRadioButtonMenuItemGini = new JRadioButtonMenuItem();
        jMenuMissingRate = new JMenu();
        jRadioButtonMenuItemMissing0 = new JRadioButtonMenuItem();
        jRadioButtonMenuItemMissing1 = new JRadioButtonMenuItem();
        jRadioButtonMenuItemMissing5 = new JRadioButtonMenuItem();
        jRadioButtonMenuItemMissing10 = new JRadioButtonMenuItem();
        jRadioButtonMenuItemMissing20 = new JRadioButtonMenuItem();
        jRadioButtonMenuItemMissing50 = new JRadioButtonMenuItem();
        jMenuItemMinNode = new JMenuItem();
        dForestMenu = new JMenu();
        jMenuItemDRoot = new JMenuItem();
        jMenuItemDDaughter = new JMenuItem();
        rForestMenu = new JMenu();
        jMenuItemRNumTree = new JMenuItem();
        jMenuCandidateVariables = new JMenu();
        jRadioButtonMenuItemRFAutoVar = new JRadioButtonMenuItem();
        jRadioButtonMenuItemRFInputVar = new JRadioButtonMenuItem();
        jMenuItemMCCPerm = new JMenuItem();
        jMenuItemMCCMAF = new JMenuItem();
        jMenuItemMCCFDR = new JMenuItem();

        // Closing the window ends the JVM through System.exit, as the Exit item does.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jLabelFile.setText("Data File");
        jLabelFile.setEnabled(false);

        // Read-only, and only ever holds the chosen file's name; the full path lives in
        // absolutePathInput.
        jTextFieldInput.setEditable(false);
        jTextFieldInput.setText(" ");

        jLabelPred.setText("Prediction Files");
        jLabelPred.setEnabled(false);

        jTextAreaPredFiles.setColumns(20);
        jTextAreaPredFiles.setEditable(false);
        jTextAreaPredFiles.setRows(5);
        jTextAreaPredFiles.setText(" ");
        // The list starts disabled and blank; the prediction toggle replaces its text with
        // defaultPredText.
        jTextAreaPredFiles.setEnabled(false);
        jScrollPanePredFiles.setViewportView(jTextAreaPredFiles);

        jButtonRun.setText("Run");
        // Disabled until openMenuItemActionPerformed calls the RTree handler, which enables it.
        jButtonRun.setEnabled(false);
        jButtonRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRunActionPerformed(evt);
            }
        });

        jButtonStop.setText("Stop");
        // Enabled only by Run, and disabled again by Stop or at the end of a successful run.
        jButtonStop.setEnabled(false);
        jButtonStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonStopActionPerformed(evt);
            }
        });

        jLabelMinNode.setText("Minimum node size");
        jLabelMinNode.setEnabled(false);

        // Shows minNode; changes go through the Options menu dialog, not through this field.
        jTextFieldMinNode.setEditable(false);
        jTextFieldMinNode.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldMinNode.setText("1");
        jTextFieldMinNode.setEnabled(false);

        // The two flexible label/field pairs are reused. DForest labels them with the root and
        // daughter split counts; RForest and MCC label them with the tree count and the candidate
        // variables.
        jLabelFlex1.setText("Flexible labe1");

        jTextFieldFlex1.setEditable(false);
        jTextFieldFlex1.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldFlex1.setText("  ");

        jLabelFlex2.setText("Flexible label 2");

        jTextFieldFlex2.setEditable(false);
        jTextFieldFlex2.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextFieldFlex2.setText("  ");

        jLabelPerm.setText("Number of permutations");

        jTextFieldPerm.setEditable(false);
        jTextFieldPerm.setHorizontalAlignment(SwingConstants.RIGHT);
        // This "10" is replaced by permNum, whose default is "5", when MCC is selected, which is
        // the only time the field is shown.
        jTextFieldPerm.setText("10");

        fileMenu.setText("File");

        openMenuItem.setText("Load file...");
        openMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(openMenuItem);

        MenuItemPredFile.setText("Load prediction files...");
        // Enabled only while prediction is checked, so predictionFiles is a Vector whenever this
        // item's handler runs.
        MenuItemPredFile.setEnabled(false);
        MenuItemPredFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItemPredFileActionPerformed(evt);
            }
        });
        fileMenu.add(MenuItemPredFile);
        fileMenu.add(jSeparator1);

        MenuItemPrevResult.setText("View previous result...");
        MenuItemPrevResult.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                MenuItemPrevResultActionPerformed(evt);
            }
        });
        fileMenu.add(MenuItemPrevResult);
        fileMenu.add(jSeparator2);

        exitMenuItem.setText("Exit");
        exitMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        algorithmsMenu.setText("Algorithms");

        // RTree starts selected to match algorithm = 0. The four algorithm items share no
        // ButtonGroup, so each handler clears the other three itself.
        jRadioButtonMenuItemRTree.setSelected(true);
        jRadioButtonMenuItemRTree.setText("RTree");
        jRadioButtonMenuItemRTree.setEnabled(false);
        jRadioButtonMenuItemRTree.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemRTreeActionPerformed(evt);
            }
        });

        algorithmsMenu.add(jRadioButtonMenuItemRTree);

        jRadioButtonMenuItemDForest.setText("DForest");
        jRadioButtonMenuItemDForest.setEnabled(false);
        jRadioButtonMenuItemDForest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemDForestActionPerformed(evt);
            }
        });

        algorithmsMenu.add(jRadioButtonMenuItemDForest);

        jRadioButtonMenuItemRForest.setText("RForest");
        jRadioButtonMenuItemRForest.setEnabled(false);
        jRadioButtonMenuItemRForest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemRForestActionPerformed(evt);
            }
        });

        algorithmsMenu.add(jRadioButtonMenuItemRForest);

        jRadioButtonMenuItemMCC.setText("MCC");
        jRadioButtonMenuItemMCC.setEnabled(false);
        jRadioButtonMenuItemMCC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMCCActionPerformed(evt);
            }
        });
        algorithmsMenu.add(jRadioButtonMenuItemMCC);

        menuBar.add(algorithmsMenu);

        optionsMenu.setText("Options");

        // Every algorithm handler except MCC's re-enables this check box; MCC's disables it.
        jCheckBoxMenuItemPrediction.setText("Prediction");
        jCheckBoxMenuItemPrediction.setEnabled(false);
        jCheckBoxMenuItemPrediction.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxMenuItemPredictionActionPerformed(evt);
            }
        });
        optionsMenu.add(jCheckBoxMenuItemPrediction);

        jCheckBoxMenuItemCompression.setText("SNPCompression");
        jCheckBoxMenuItemCompression.setEnabled(false);
        jCheckBoxMenuItemCompression.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxMenuItemCompressionActionPerformed(evt);
            }
        });
        optionsMenu.add(jCheckBoxMenuItemCompression);
        optionsMenu.add(jSeparator3);

        jMenuSplittingRule.setText("Splitting rule");
        // Splitting rule and missing rate stay disabled until a data file is loaded.
        jMenuSplittingRule.setEnabled(false);

        jRadioButtonMenuItemEntropy.setSelected(true);
        jRadioButtonMenuItemEntropy.setText("Entropy");
        jRadioButtonMenuItemEntropy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemEntropyActionPerformed(evt);
            }
        });
        jMenuSplittingRule.add(jRadioButtonMenuItemEntropy);

        jRadioButtonMenuItemGini.setText("Gini");
        jRadioButtonMenuItemGini.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemGiniActionPerformed(evt);
            }
        });
        jMenuSplittingRule.add(jRadioButtonMenuItemGini);

        optionsMenu.add(jMenuSplittingRule);

        jMenuMissingRate.setText("Missing rate allowed");
        jMenuMissingRate.setEnabled(false);

        jRadioButtonMenuItemMissing0.setText("None");
        jRadioButtonMenuItemMissing0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMissing0ActionPerformed(evt);
            }
        });
        jMenuMissingRate.add(jRadioButtonMenuItemMissing0);

        jRadioButtonMenuItemMissing1.setText("1%");
        jRadioButtonMenuItemMissing1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMissing1ActionPerformed(evt);
            }
        });
        jMenuMissingRate.add(jRadioButtonMenuItemMissing1);

        jRadioButtonMenuItemMissing5.setText("5%");
        jRadioButtonMenuItemMissing5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMissing5ActionPerformed(evt);
            }
        });
        jMenuMissingRate.add(jRadioButtonMenuItemMissing5);

        // 10% starts selected to match missing = 0.1.
        jRadioButtonMenuItemMissing10.setSelected(true);
        jRadioButtonMenuItemMissing10.setText("10%");
        jRadioButtonMenuItemMissing10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMissing10ActionPerformed(evt);
            }
        });
        jMenuMissingRate.add(jRadioButtonMenuItemMissing10);

        jRadioButtonMenuItemMissing20.setText("20%");
        jRadioButtonMenuItemMissing20.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMissing20ActionPerformed(evt);
            }
        });
        jMenuMissingRate.add(jRadioButtonMenuItemMissing20);

        jRadioButtonMenuItemMissing50.setText("50%");
        jRadioButtonMenuItemMissing50.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemMissing50ActionPerformed(evt);
            }
        });
        jMenuMissingRate.add(jRadioButtonMenuItemMissing50);

        optionsMenu.add(jMenuMissingRate);

        jMenuItemMinNode.setText("Minimum node size...");
        jMenuItemMinNode.setEnabled(false);
        jMenuItemMinNode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMinNodeActionPerformed(evt);
            }
        });
        optionsMenu.add(jMenuItemMinNode);

        menuBar.add(optionsMenu);

        dForestMenu.setText("DForest");

        jMenuItemDRoot.setText("Number of splits in root node");
        jMenuItemDRoot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemDRootActionPerformed(evt);
            }
        });
        dForestMenu.add(jMenuItemDRoot);

        jMenuItemDDaughter.setText("Number of splits in daughter node");
        jMenuItemDDaughter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemDDaughterActionPerformed(evt);
            }
        });
        dForestMenu.add(jMenuItemDDaughter);

        menuBar.add(dForestMenu);
        // Hidden until the DForest handler shows it; the other three algorithm handlers hide it
        // again.
        dForestMenu.setVisible(false);

        rForestMenu.setText("RForest");

        jMenuItemRNumTree.setText("Number of trees");
        jMenuItemRNumTree.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemRNumTreeActionPerformed(evt);
            }
        });
        rForestMenu.add(jMenuItemRNumTree);

        jMenuCandidateVariables.setText("Number of candidate variables");

        jRadioButtonMenuItemRFAutoVar.setSelected(true);
        jRadioButtonMenuItemRFAutoVar.setText("Auto (sqrt(p))");
        jRadioButtonMenuItemRFAutoVar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemRFAutoVarActionPerformed(evt);
            }
        });
        jMenuCandidateVariables.add(jRadioButtonMenuItemRFAutoVar);

        jRadioButtonMenuItemRFInputVar.setText("Input...");
        jRadioButtonMenuItemRFInputVar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButtonMenuItemRFInputVarActionPerformed(evt);
            }
        });
        jMenuCandidateVariables.add(jRadioButtonMenuItemRFInputVar);

        rForestMenu.add(jMenuCandidateVariables);

        // The permutation, MAF and FDR items live in rForestMenu, which the MCC handler retitles
        // "MCC". The RForest handler hides all three and renames the menu back.
        jMenuItemMCCPerm.setText("Number of permutations");
        jMenuItemMCCPerm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMCCPermActionPerformed(evt);
            }
        });
        rForestMenu.add(jMenuItemMCCPerm);
        rForestMenu.setVisible(false);

        jMenuItemMCCMAF.setText("MAF");
        jMenuItemMCCMAF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMCCMAFActionPerformed(evt);
            }
        });
        rForestMenu.add(jMenuItemMCCMAF);
        // MAF and FDR stay hidden unless MCC is chosen and compression is on.
        jMenuItemMCCMAF.setVisible(false);

        jMenuItemMCCFDR.setText("FDR");
        jMenuItemMCCFDR.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMCCFDRActionPerformed(evt);
            }
        });
        rForestMenu.add(jMenuItemMCCFDR);
        jMenuItemMCCFDR.setVisible(false);

        menuBar.add(rForestMenu);
        rForestMenu.setVisible(false);

        setJMenuBar(menuBar);

        // Two columns: the data file field and prediction list on the left; the minimum node size,
        // flexible fields, permutation field and the Run and Stop buttons on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jScrollPanePredFiles, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(jLabelFile, Alignment.LEADING)
                    .addComponent(jLabelPred, Alignment.LEADING)
                    .addComponent(jTextFieldInput, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabelMinNode)
                    .addComponent(jButtonStop, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jButtonRun, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jLabelFlex1, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jTextFieldFlex1, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jLabelFlex2, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jTextFieldFlex2, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jLabelPerm, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jTextFieldPerm, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .addComponent(jTextFieldMinNode, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelFile)
                    .addComponent(jLabelMinNode))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTextFieldInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldMinNode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabelPred))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addComponent(jLabelFlex1)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPanePredFiles, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jTextFieldFlex1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabelFlex2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextFieldFlex2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabelPerm)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jTextFieldPerm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 42, Short.MAX_VALUE)
                        .addComponent(jButtonRun)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jButtonStop)))
                .addContainerGap())
        );

        // GroupLayout leaves invisible components out by default, so these take no space until an
        // algorithm handler shows them.
        jLabelFlex1.setVisible(false);
        jTextFieldFlex1.setVisible(false);
        jLabelFlex2.setVisible(false);
        jTextFieldFlex2.setVisible(false);
        jLabelPerm.setVisible(false);
        jTextFieldPerm.setVisible(false);

        pack();
    }//</editor-fold>

    private void exitMenuItemActionPerformed(ActionEvent evt) {
    	System.exit(0);
    }

    /**
     * Lets the user pick the data file and keeps its full path and directory. It then enables the
     * algorithm and option menus and resets the algorithm to RTree by calling its handler, so each
     * newly loaded file starts from the RTree view. If prediction was on, that handler turns it
     * off and drops the chosen prediction files.
     */
    private void openMenuItemActionPerformed(ActionEvent evt) {
        jFileChooser = new JFileChooser(currentDir);
        int returnVal = jFileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = jFileChooser.getSelectedFile();
            absolutePathInput = file.getAbsolutePath();
			// Keeps everything before the last separator, so /data/run/x.txt gives /data/run and
			// the next chooser opens there.
			currentDir = absolutePathInput.substring(0, absolutePathInput.lastIndexOf(sep));
            jTextFieldInput.setText(file.getName());
            
			jRadioButtonMenuItemRTree.setEnabled(true);
            jRadioButtonMenuItemDForest.setEnabled(true);
            jRadioButtonMenuItemRForest.setEnabled(true);
            jRadioButtonMenuItemMCC.setEnabled(true);

			jCheckBoxMenuItemPrediction.setEnabled(true);
			jCheckBoxMenuItemCompression.setEnabled(true);
			jMenuSplittingRule.setEnabled(true);
			jMenuMissingRate.setEnabled(true);
			jLabelFile.setEnabled(true);
			jLabelMinNode.setEnabled(true);
			jTextFieldMinNode.setEnabled(true);
			// Restores the stored minNode, which survives from one loaded file to the next.
			jTextFieldMinNode.setText(minNode);
			
			// The handlers ignore their event, so null is passed when one is called directly.
			jRadioButtonMenuItemRTreeActionPerformed(null);
        }
    }

    /**
     * Makes RTree current. It sets algorithm to 0, syncs the radio items by hand, hides both
     * algorithm menus and all flexible fields, and enables Run and the minimum node size item.
     */
    private void jRadioButtonMenuItemRTreeActionPerformed(ActionEvent evt) {
        algorithm = 0;
        jRadioButtonMenuItemRTree.setSelected(true);
        jRadioButtonMenuItemRForest.setSelected(false);
        jRadioButtonMenuItemDForest.setSelected(false);
        jRadioButtonMenuItemMCC.setSelected(false);
        jCheckBoxMenuItemPrediction.setEnabled(true);
        // Calling the toggle handler while pred is true flips it to false, so switching algorithm
        // turns prediction off and discards predictionFiles; the other algorithm handlers do the
        // same.
        if(pred){
        	jCheckBoxMenuItemPredictionActionPerformed(null);
        }
           
        dForestMenu.setVisible(false);
        rForestMenu.setVisible(false);
        jButtonRun.setEnabled(true);
        
        jLabelFlex1.setVisible(false);
		jTextFieldFlex1.setVisible(false);
		jLabelFlex2.setVisible(false);
		jTextFieldFlex2.setVisible(false);
		jLabelPerm.setVisible(false);
		jTextFieldPerm.setVisible(false);
		
        jMenuItemMinNode.setEnabled(true);
    }

    /**
     * Appends one chosen file to predictionFiles per call; the same file picked twice is added
     * twice and so passed twice as -p. The list shows names only, while the Vector holds full
     * paths.
     */
    private void MenuItemPredFileActionPerformed(ActionEvent evt) {
    	jFileChooser = new JFileChooser(currentDir);
        int returnVal = jFileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = jFileChooser.getSelectedFile();
			String stmp = file.getAbsolutePath();
			currentDir = stmp.substring(0, stmp.lastIndexOf(sep));
            predictionFiles.add(stmp);
			// compareToIgnoreCase returns 0 only while the area still shows the placeholder, which
			// the first added name replaces; later names go on new lines.
			if(jTextAreaPredFiles.getText().compareToIgnoreCase(defaultPredText) !=0){
				jTextAreaPredFiles.append("\n");
				jTextAreaPredFiles.append(file.getName());
			}else{
				jTextAreaPredFiles.setText(file.getName());
			}
        }
    }

    /**
     * Flips pred and rebuilds the state that depends on it. The list goes back to the placeholder,
     * and predictionFiles becomes a new empty Vector when turned on or null when turned off, so
     * earlier chosen files are dropped either way. The check state is set explicitly because the
     * algorithm handlers also call this method with a null event.
     */
    private void jCheckBoxMenuItemPredictionActionPerformed(ActionEvent evt) {
    	pred = !pred;
        jTextAreaPredFiles.setText(defaultPredText);
        MenuItemPredFile.setEnabled(pred);
        jLabelPred.setEnabled(pred);
        jTextAreaPredFiles.setEnabled(pred);
        predictionFiles = (pred)? new Vector():null;
        jCheckBoxMenuItemPrediction.setSelected(pred);
    }

    /**
     * Opens a saved result chosen through ResultFilter and dispatches on its suffix. .inf goes to
     * the tree view, .pre to the prediction window, .count to a text window, and .importance to a
     * text or MCC window. Where the suffix alone does not decide, it asks for the algorithm; a
     * cancelled algorithm dialog returns null and shows nothing.
     */
    private void MenuItemPrevResultActionPerformed(ActionEvent evt) {
    	// This local chooser shadows the jFileChooser field, which this handler leaves untouched.
    	JFileChooser jFileChooser = new JFileChooser(currentDir);
        jFileChooser.addChoosableFileFilter(new ResultFilter());
        // Turning off the accept-all filter limits the list to directories and the four result
        // suffixes.
        jFileChooser.setAcceptAllFileFilterUsed(false);
        File file = null;
        int returnVal = jFileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = jFileChooser.getSelectedFile();
			String ftmp = file.getAbsolutePath();
			currentDir = ftmp.substring(0, ftmp.lastIndexOf(sep));
			// The suffixes are compared in any letter case, as ResultFilter accepts them.
			if(ftmp.substring(ftmp.length() - 4).equalsIgnoreCase(".inf")){//xx.inf				
				Object[] possibilities = {"RTree", "DForest", "RForest", "MCC"};
				String s = (String)JOptionPane.showInputDialog(
								this,
								"Please select the analysis algorithm:",
								"Algorithm Dialog",
								JOptionPane.PLAIN_MESSAGE,
								null,
								possibilities,
								possibilities[0]);
				if(s != null){
					// Only "RTree" starts with "RT", so DForest, RForest and MCC all open the .inf
					// as a forest.
					if(s.startsWith("RT"))
						displayTree(ftmp, false);
					else
						displayTree(ftmp, true);
				}
					
			}else if(ftmp.substring(ftmp.length() - 4).equalsIgnoreCase(".pre")){//xx.pre
				Vector v = new Vector();
				// Strips ".pre", so /d/x.txt.pre becomes /d/x.txt, and passes it inside a
				// one-element Vector, the same argument type displayPred passes.
				v.add(ftmp.substring(0, ftmp.length() - 4));
				Object[] possibilities = {"RTree", "DForest", "RForest"};
				String s = (String)JOptionPane.showInputDialog(
				                    this,
				                    "Please select the analysis algorithm:",
				                    "Algorithm Dialog",
				                    JOptionPane.PLAIN_MESSAGE,
				                    null,
				                    possibilities,
				                    possibilities[0]);
				if(s != null){
					// The flag is true only for RTree, matching the algorithm == 0 flag in
					// displayPred.
					DisplayPrediction dp = new DisplayPrediction(v,(s.startsWith("RT")));
					dp.setVisible(true);
				}
					
			}else if((ftmp.length() >= 6) && (ftmp.substring(ftmp.length() - 6).equalsIgnoreCase(".count"))){//xx.count

			    DisplayText dt = new DisplayText(ftmp, false);
				dt.setVisible(true);
			}else if((ftmp.length() >= 11) && (ftmp.substring(ftmp.length() - 11).equalsIgnoreCase(".importance"))){//xx.importance
				Object[] possibilities = {"RForest", "MCC"};
				String s = (String)JOptionPane.showInputDialog(
				                    this,
				                    "Please select the analysis algorithm:",
				                    "Algorithm Dialog",
				                    JOptionPane.PLAIN_MESSAGE,
				                    null,
				                    possibilities,
				                    possibilities[0]);
				if(s != null){
					if(s.startsWith("RF")){
						DisplayText dt = new DisplayText(ftmp, true);
						dt.setVisible(true);	
					}else{
						DisplayMCC dm = new DisplayMCC(ftmp);
						dm.setVisible(true);
					}  
				}
			}
        }
    }

    /**
     * Makes DForest current. It works like the RTree handler, but shows dForestMenu and the two
     * flexible fields filled with dfRoot and dfDaughter.
     */
    private void jRadioButtonMenuItemDForestActionPerformed(ActionEvent evt) {
        algorithm = 1;
        jRadioButtonMenuItemRTree.setSelected(false);
        jRadioButtonMenuItemDForest.setSelected(true);
        jRadioButtonMenuItemRForest.setSelected(false);
        jRadioButtonMenuItemMCC.setSelected(false);       
        jCheckBoxMenuItemPrediction.setEnabled(true);
        if(pred)
        	jCheckBoxMenuItemPredictionActionPerformed(null);
        // Clears the check mark even when pred was already false, so the box matches pred.
        jCheckBoxMenuItemPrediction.setSelected(false);
        
        dForestMenu.setVisible(true);
        rForestMenu.setVisible(false);
        
        jLabelFlex1.setVisible(true);
		jLabelFlex1.setText("Number of splits in root:");
		jTextFieldFlex1.setVisible(true);
		jTextFieldFlex1.setText(dfRoot);
		jLabelFlex2.setVisible(true);
		jLabelFlex2.setText("Number of splits in daughters:");
		jTextFieldFlex2.setVisible(true);
		jTextFieldFlex2.setText(dfDaughter);
		jLabelPerm.setVisible(false);
		jTextFieldPerm.setVisible(false);
		
        jButtonRun.setEnabled(true);
        jMenuItemMinNode.setEnabled(true);
    }

    /**
     * Makes RForest current. It shows rForestMenu under its own title with the MCC-only items
     * hidden, and fills the flexible fields with the tree count and either the auto text or
     * rfVarNum.
     */
    private void jRadioButtonMenuItemRForestActionPerformed(ActionEvent evt) {
        algorithm = 2;
        jRadioButtonMenuItemRTree.setSelected(false);
        jRadioButtonMenuItemDForest.setSelected(false);
        jRadioButtonMenuItemRForest.setSelected(true);
        jRadioButtonMenuItemMCC.setSelected(false);

        jCheckBoxMenuItemPrediction.setEnabled(true);
        if(pred)
        	jCheckBoxMenuItemPredictionActionPerformed(null);
        
        rForestMenu.setVisible(true);
        rForestMenu.setText("RForest");
        jMenuItemMCCPerm.setVisible(false);
        jMenuItemMCCMAF.setVisible(false);
        jMenuItemMCCFDR.setVisible(false);        
        dForestMenu.setVisible(false);
        
        jLabelFlex1.setVisible(true);
		jLabelFlex1.setText("Number of trees:");
		jTextFieldFlex1.setVisible(true);
		jTextFieldFlex1.setText(rfTreeNum);
		jLabelFlex2.setVisible(true);
		jLabelFlex2.setText("Number of candidate variables:");
		jTextFieldFlex2.setVisible(true);
		jTextFieldFlex2.setText((rfAutoVar)?"auto (sqrt(p))":rfVarNum);
		jLabelPerm.setVisible(false);
		jTextFieldPerm.setVisible(false);
		
        jButtonRun.setEnabled(true);
        jMenuItemMinNode.setEnabled(true);
	}

	/**
	 * Makes MCC current: the same fields as RForest plus the permutation field, with rForestMenu
	 * retitled "MCC". Prediction is turned off and its check box disabled, so an MCC command never
	 * carries -p options.
	 */
	private void jRadioButtonMenuItemMCCActionPerformed(ActionEvent evt) {

        algorithm = 3;
        jRadioButtonMenuItemRTree.setSelected(false);
        jRadioButtonMenuItemDForest.setSelected(false);
        jRadioButtonMenuItemRForest.setSelected(false);
        jRadioButtonMenuItemMCC.setSelected(true);

        if(pred)
         	jCheckBoxMenuItemPredictionActionPerformed(null);
        jCheckBoxMenuItemPrediction.setEnabled(false);
        
        rForestMenu.setVisible(true);
        dForestMenu.setVisible(false);
        rForestMenu.setText("MCC");
        jMenuItemMCCPerm.setVisible(true);
        // MAF and FDR are offered only together with compression, since only the compressed MCC
        // command sends them.
        if(compression){
	        jMenuItemMCCMAF.setVisible(true);
	        jMenuItemMCCFDR.setVisible(true);
		}
        jLabelFlex1.setVisible(true);
		jLabelFlex1.setText("Number of trees:");
		jTextFieldFlex1.setVisible(true);
		jTextFieldFlex1.setText(rfTreeNum);
		jLabelFlex2.setVisible(true);
		jLabelFlex2.setText("Number of candidate variables:");
		jTextFieldFlex2.setVisible(true);
		jTextFieldFlex2.setText((rfAutoVar)?"auto (sqrt(p))":rfVarNum);
		jLabelPerm.setVisible(true);
		jTextFieldPerm.setVisible(true);
		jTextFieldPerm.setText(permNum);
        jButtonRun.setEnabled(true);
        jMenuItemMinNode.setEnabled(true);
    }

    /**
     * Flips compression. MAF and FDR visibility changes here only when MCC is current; otherwise
     * the MCC handler sets it on the next switch.
     */
    private void jCheckBoxMenuItemCompressionActionPerformed(ActionEvent evt) {
    	compression = !compression;
		jCheckBoxMenuItemCompression.setSelected(compression);
		if(algorithm == 3){
			jMenuItemMCCMAF.setVisible(compression);
 	        jMenuItemMCCFDR.setVisible(compression);
		}
			
    }

    /**
     * Entropy and Gini set srule to 1 and 2, and each clears the other item by hand.
     */
    private void jRadioButtonMenuItemEntropyActionPerformed(ActionEvent evt) {
        jRadioButtonMenuItemEntropy.setSelected(true);
        jRadioButtonMenuItemGini.setSelected(false);
        srule = 1;
    }

    private void jRadioButtonMenuItemGiniActionPerformed(ActionEvent evt) {
        jRadioButtonMenuItemEntropy.setSelected(false);
        jRadioButtonMenuItemGini.setSelected(true);
        srule = 2;
    }

    /**
     * Each of the six missing-rate handlers stores its fraction and clears the other five items,
     * as the items share no ButtonGroup.
     */
    private void jRadioButtonMenuItemMissing0ActionPerformed(ActionEvent evt) {
        missing = 0;
        jRadioButtonMenuItemMissing0.setSelected(true);
        jRadioButtonMenuItemMissing1.setSelected(false);
        jRadioButtonMenuItemMissing5.setSelected(false);
        jRadioButtonMenuItemMissing10.setSelected(false);
        jRadioButtonMenuItemMissing20.setSelected(false);
        jRadioButtonMenuItemMissing50.setSelected(false);
    }

    private void jRadioButtonMenuItemMissing1ActionPerformed(ActionEvent evt) {
        missing = 0.01;
        jRadioButtonMenuItemMissing0.setSelected(false);
        jRadioButtonMenuItemMissing1.setSelected(true);
        jRadioButtonMenuItemMissing5.setSelected(false);
        jRadioButtonMenuItemMissing10.setSelected(false);
        jRadioButtonMenuItemMissing20.setSelected(false);
        jRadioButtonMenuItemMissing50.setSelected(false);
    }

    private void jRadioButtonMenuItemMissing5ActionPerformed(ActionEvent evt) {
        missing = 0.05;
        jRadioButtonMenuItemMissing0.setSelected(false);
        jRadioButtonMenuItemMissing1.setSelected(false);
        jRadioButtonMenuItemMissing5.setSelected(true);
        jRadioButtonMenuItemMissing10.setSelected(false);
        jRadioButtonMenuItemMissing20.setSelected(false);
        jRadioButtonMenuItemMissing50.setSelected(false);
    }

    private void jRadioButtonMenuItemMissing10ActionPerformed(ActionEvent evt) {
        missing = 0.1;
        jRadioButtonMenuItemMissing0.setSelected(false);
        jRadioButtonMenuItemMissing1.setSelected(false);
        jRadioButtonMenuItemMissing5.setSelected(false);
        jRadioButtonMenuItemMissing10.setSelected(true);
        jRadioButtonMenuItemMissing20.setSelected(false);
        jRadioButtonMenuItemMissing50.setSelected(false);
    }

    private void jRadioButtonMenuItemMissing20ActionPerformed(ActionEvent evt) {
        missing = 0.2;
        jRadioButtonMenuItemMissing0.setSelected(false);
        jRadioButtonMenuItemMissing1.setSelected(false);
        jRadioButtonMenuItemMissing5.setSelected(false);
        jRadioButtonMenuItemMissing10.setSelected(false);
        jRadioButtonMenuItemMissing20.setSelected(true);
        jRadioButtonMenuItemMissing50.setSelected(false);
    }

    private void jRadioButtonMenuItemMissing50ActionPerformed(ActionEvent evt) {
        missing = 0.5;
        jRadioButtonMenuItemMissing0.setSelected(false);
        jRadioButtonMenuItemMissing1.setSelected(false);
        jRadioButtonMenuItemMissing5.setSelected(false);
        jRadioButtonMenuItemMissing10.setSelected(false);
        jRadioButtonMenuItemMissing20.setSelected(false);
        jRadioButtonMenuItemMissing50.setSelected(true);
    }

    /**
     * Asks for the minimum node size until a positive integer is given. The dialog shows a text
     * field, because no choice list is passed, prefilled with the current minNode. Cancel returns
     * null, which Integer.parseInt rejects with NumberFormatException, so the dialog reopens. For
     * example "0", "-3" and "2.5" are all refused, while "12" becomes minNode.
     */
    private void jMenuItemMinNodeActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the minimum node size:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							minNode);
			try{
					if(Integer.parseInt(s) > 0){
						// The accepted text is stored as typed, so the program receives exactly
						// the string the user entered.
						minNode = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a positive integer", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a positive integer", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    	// Updates the visible field only after a valid value has been accepted.
    	jTextFieldMinNode.setText(minNode);
    }

    /**
     * Same loop for the DForest root split count, sent as -o. The result is shown in the first
     * flexible field, which DForest labels for it.
     */
    private void jMenuItemDRootActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the number of splits considered in the root node:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							dfRoot);
			try{
					if(Integer.parseInt(s) > 0){
						dfRoot = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a positive integer", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a positive integer", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    	jTextFieldFlex1.setText(dfRoot);
    }

    /**
     * Same loop for the daughter split count, sent as -n and shown in the second flexible field.
     */
    private void jMenuItemDDaughterActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the number of splits considered in daughter nodes:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							dfDaughter);
			try{
					if(Integer.parseInt(s) > 0){
						dfDaughter = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a positive integer", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a positive integer", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    	jTextFieldFlex2.setText(dfDaughter);
    }

    /**
     * Same loop for the tree count, sent as -n to RForest and MCC. It goes to the first flexible
     * field, labelled "Number of trees:" in both modes.
     */
    private void jMenuItemRNumTreeActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the number of trees in the forest:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							rfTreeNum);
			try{
					if(Integer.parseInt(s) > 0){
						rfTreeNum = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a positive integer", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a positive integer", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    	jTextFieldFlex1.setText(rfTreeNum);
    }

    /**
     * Same loop as the minimum node size dialog. Stores rfVarNum, shows it in the second flexible
     * field and turns the auto setting off, so the run passes it as -m.
     */
    private void jRadioButtonMenuItemRFInputVarActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the number of candidate variables:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							rfVarNum);
			try{
					if(Integer.parseInt(s) > 0){
						rfVarNum = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a positive integer", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a positive integer", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    	jTextFieldFlex2.setText(rfVarNum);
    	rfAutoVar = false;
    	jRadioButtonMenuItemRFAutoVar.setSelected(false);
    	jRadioButtonMenuItemRFInputVar.setSelected(true);
    }

    /**
     * Back to the automatic candidate count: rfVarNum is kept but no longer sent, and the field
     * shows the auto text.
     */
    private void jRadioButtonMenuItemRFAutoVarActionPerformed(ActionEvent evt) {
    	rfAutoVar = true;
    	jRadioButtonMenuItemRFAutoVar.setSelected(true);
    	jRadioButtonMenuItemRFInputVar.setSelected(false);
    	jTextFieldFlex2.setText("auto (sqrt(p))");
    }

    /**
     * Same loop for the permutation count, sent as -perm in both MCC commands.
     */
    private void jMenuItemMCCPermActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the number of permutations:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							permNum);
			try{
					if(Integer.parseInt(s) > 0){
						permNum = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a positive integer", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a positive integer", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    	jTextFieldPerm.setText(permNum);    
    }

    /**
     * Starts a run. It refuses when prediction is on with no files; otherwise it starts a fresh
     * GUISwing and disables every control that could change the settings or start a second run,
     * leaving Stop as the way out.
     */
    private void jButtonRunActionPerformed(ActionEvent evt) {
    	if(cont){
	    	//check the prediction files if use prediction.
	    	if (pred) {
				// predictionFiles is non-null here because turning pred on creates the Vector.
				if (predictionFiles.size() == 0) {
					JOptionPane.showMessageDialog(
							this,
							"If you want to preform prediction, please select\n"
									+ "at least one file for prediction.\n"
									+ "Otherwise, please uncheck the Menu item: Options|Prediction.",
							"Error", JOptionPane.ERROR_MESSAGE);
					// Returning here leaves all controls enabled and creates no worker.
					return;
				}
			}	
	    	worker = new GUISwing();
	    	// execute returns at once; the command is built and run on a background thread.
	    	worker.execute();
	    	//then disable the controls while the program runs.
		   	jButtonRun.setEnabled(false);
			jButtonStop.setEnabled(true);
			// Loading another file is blocked during a run, so absolutePathInput stays the prefix
			// the worker displays.
			openMenuItem.setEnabled(false);
	    	jRadioButtonMenuItemRTree.setEnabled(false);
	    	jRadioButtonMenuItemRForest.setEnabled(false);
	    	jRadioButtonMenuItemDForest.setEnabled(false);
	    	jRadioButtonMenuItemMCC.setEnabled(false);
	    	MenuItemPredFile.setEnabled(false);
			MenuItemPrevResult.setEnabled(false);
        	jCheckBoxMenuItemPrediction.setEnabled(false);
            jCheckBoxMenuItemCompression.setEnabled(false);
            jMenuSplittingRule.setEnabled(false);
        	jMenuMissingRate.setEnabled(false);
        	jMenuItemMinNode.setEnabled(false);
        	// Only the algorithm menu in use needs disabling, since the other is hidden.
        	if(algorithm == 1)
	    		dForestMenu.setEnabled(false);
	    	if(algorithm == 2 || algorithm == 3)
	    		rForestMenu.setEnabled(false);
    	}
    }

    /**
     * Kills the external program through GUISwing.cancel and restores the controls to the state
     * the algorithm handlers left them in. The worker also calls this after reporting stderr
     * output, and cancel's clearing of noError then keeps that run's results from being displayed.
     */
    private void jButtonStopActionPerformed(ActionEvent evt) {
    	// This is GUISwing's own no-argument cancel, not SwingWorker.cancel(boolean). It does not
    	// interrupt the worker thread; it ends the process, so the worker's reads finish.
    	worker.cancel();
		worker = null;
    	jButtonRun.setEnabled(true);
		jButtonStop.setEnabled(false);
		openMenuItem.setEnabled(true);
    	jRadioButtonMenuItemRTree.setEnabled(true);
    	jRadioButtonMenuItemRForest.setEnabled(true);
    	jRadioButtonMenuItemDForest.setEnabled(true);
    	jRadioButtonMenuItemMCC.setEnabled(true);
    	// The prediction file item comes back only when prediction is on, as the toggle handler
    	// would set it.
    	if(pred)
    		MenuItemPredFile.setEnabled(true);
		MenuItemPrevResult.setEnabled(true);
		// The prediction check box stays disabled for MCC, matching the MCC handler.
		if(algorithm !=3)
			jCheckBoxMenuItemPrediction.setEnabled(true);
        jCheckBoxMenuItemCompression.setEnabled(true);
        jMenuSplittingRule.setEnabled(true);
    	jMenuMissingRate.setEnabled(true);
    	jMenuItemMinNode.setEnabled(true);
    	if(algorithm == 1)
    		dForestMenu.setEnabled(true);
    	if(algorithm == 2 || algorithm == 3)
    		rForestMenu.setEnabled(true);
    }
    
    /**
     * Same retry loop for the MAF threshold, accepting 0 through 1 inclusive. Double.parseDouble
     * throws NullPointerException on a cancelled dialog, hence the extra catch. The value is kept
     * as typed and appears only in the compressed MCC command; no field shows it.
     */
    private void jMenuItemMCCMAFActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the threshold for MAF:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							maf);
			try{
					if(Double.parseDouble(s) >= 0 && Double.parseDouble(s) <=1 ){
						maf = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a value in [0, 1]", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException | NullPointerException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a value in [0, 1]", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    }

    /**
     * Same loop for the FDR threshold, but unlike MAF it refuses 0, so "0" fails and "0.75"
     * passes.
     */
    private void jMenuItemMCCFDRActionPerformed(ActionEvent evt) {
    	boolean done = false;
    	while(!done){
			Object[] possibilities = null;
			String s = (String)JOptionPane.showInputDialog(
							this,
							"Please select the threshold for FDR:",
							"Algorithm Options",
							JOptionPane.PLAIN_MESSAGE,
							null,
							possibilities,
							fdr);
			try{
					if(Double.parseDouble(s) > 0 && Double.parseDouble(s) <=1 ){
						fdr = s;
						done = true;
					}else{
						JOptionPane.showMessageDialog(this,
	            				"Please input a value in (0, 1]", 
	            				"Error", 
	            				JOptionPane.ERROR_MESSAGE);
					}
			}catch(NumberFormatException | NullPointerException e){
				JOptionPane.showMessageDialog(this,
            				"Please input a value in (0, 1]", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
			}
		}
    }

    
    /**
     * Opens a saved .inf in a TreePanel as a single tree or a forest. A TreeFormatException from
     * either step is shown as an error message.
     */
    private void displayTree(String filename, boolean forest){
    	TreePanel x = new TreePanel();
    	
		try{
			x.setTreeInput(filename, forest);
			x.process();
		} catch(TreeFormatException e){
			JOptionPane.showMessageDialog(this,
            				"Wrong format in the result file selected", 
            				"Error", 
            				JOptionPane.ERROR_MESSAGE);
		}
    }
    
    /**
     * Opens the results of the run just finished, whose files are named by adding a suffix to
     * prefix. RTree reads only prefix.inf; DForest adds a text window for prefix.count; RForest
     * adds a text window for prefix.importance; MCC adds a DisplayMCC for prefix.importance. With
     * prefix /d/x.txt and RForest, that is /d/x.txt.inf and /d/x.txt.importance.
     */
    private void display(String prefix){
    	TreePanel x = new TreePanel();

    	try{
	    	if(algorithm == 0){
				// Only RTree uses the two-argument setTreeInput with an explicit false; the forest
				// modes use the one-argument form.
				x.setTreeInput(prefix + ".inf", false);	
	    	}else if(algorithm == 1){
	    		x.setTreeInput(prefix + ".inf");
	    		
	    		DisplayText dt = new DisplayText(prefix + ".count", false);
			    dt.setVisible(true);
		    }else if(algorithm == 2){
	    		x.setTreeInput(prefix + ".inf");
	    		
	    		DisplayText dt = new DisplayText(prefix + ".importance", true);
			    dt.setVisible(true);
		    }else{
				x.setTreeInput(prefix + ".inf");
				DisplayMCC dm = new DisplayMCC(prefix + ".importance");
			    dm.setVisible(true);
	    	}
    		// The side windows are opened before process runs, so a format error raised by process
    		// leaves them open alongside the error message.
    		x.process();
    	}catch(TreeFormatException e){
    		JOptionPane.showMessageDialog(this,
			  				"Wrong format in the result file selected", 
			  				"Error", 
			  				JOptionPane.ERROR_MESSAGE);
    	}
    }
    
    
    /**
     * Rewrites the list from predictionFiles as full paths, so entries the worker removed
     * disappear. It then opens one DisplayPrediction for all of them, in tree mode only for RTree.
     */
    private void displayPred(){
		jTextAreaPredFiles.setText("");
		// With an empty list the placeholder is restored and the loop below adds nothing.
		if(predictionFiles.size() == 0){
			jTextAreaPredFiles.setText(defaultPredText);
		}
		for(int i = 0; i<predictionFiles.size(); i++){
			if(i > 0)
				jTextAreaPredFiles.append("\n");
			jTextAreaPredFiles.append((String)predictionFiles.get(i));			
		}
		DisplayPrediction dp = new DisplayPrediction(predictionFiles, (algorithm == 0));
		dp.setVisible(true);		
	}
    
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Set before the frame exists, because Willow's sep field reads linux at construction.
        linux = File.separatorChar == '/';
        // The frame is built and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Willow().setVisible(true);
            }
        });
    }
    
    //Swing Worker
    private class GUISwing extends SwingWorker<Void, Void>{
    	/**
    	 * The started process, null until exec returns; cancel destroys it.
    	 */
    	Process p;
    	/**
    	 * Cleared by cancel and by an IOException; once false, no result windows open.
    	 */
    	boolean noError = true;
    	/**
    	 * Set when stdout has a line starting "Finish building"; without it the run shows no
    	 * results, even on a clean exit.
    	 */
    	boolean treeDone = false;
    	
    	@Override
        protected Void doInBackground(){
    		// Each platform branch has eight command forms: four algorithms, compressed or not.
    		// Compression swaps in the *_SNP executable and, for MCC, adds -maf and -fdr. For
    		// example, RForest on Linux with defaults and /d/x.txt gives "./rforest -t /d/x.txt -s
    		// 1 -r 0.1 -n 10000 -minnode 1"; with rfAutoVar false, " -m 100" comes before
    		// -minnode.
    		String program = null;
    		// Linux runs each executable as ./name from the working directory and leaves paths
    		// unquoted; the Windows branch below uses bare names and wraps each path in double
    		// quotes.
    		if(linux){//linux
				if(!compression){
					if (algorithm == 0){
						program = "./rtree -t " + absolutePathInput + " -s " + srule + " -r "
								+ missing + " -minnode " + minNode;
					}else if (algorithm == 1){
						program = "./dforest -t " + absolutePathInput + " -s " + srule
								+ " -r " + missing + " -o " + dfRoot + " -n "
								+ dfDaughter + " -minnode " + minNode;
					}else if (algorithm == 2) {
						program = "./rforest -t " + absolutePathInput + " -s " + srule + " -r "
								+ missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode;
					}else {
						program = "./rforest_MCC -t " + absolutePathInput + " -s "
								+ srule + " -r " + missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode + " -perm " + permNum;
					}
	
				} else {//compression
					if (algorithm == 0){
						program = "./rtree_SNP -t " + absolutePathInput + " -s " + srule
								+ " -r " + missing + " -minnode " + minNode;
					}else if (algorithm == 1) {
						program = "./dforest_SNP -t " + absolutePathInput + " -s "
								+ srule + " -r " + missing + " -o " + dfRoot
								+ " -n " + dfDaughter + " -minnode " + minNode;
					}else if (algorithm == 2){
						program = "./rforest_SNP -t " + absolutePathInput + " -s " + srule
								+ " -r " + missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode;
					}else{
						program = "./rforest_MCC_SNP -t " + absolutePathInput + " -s "
								+ srule + " -r " + missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode + " -perm " + permNum
								+ " -maf " + maf + " -fdr " + fdr;
					}
				}
				// One -p per prediction file, in Vector order; the worker later treats the numbers
				// on stderr as indices in this order.
				if (pred && predictionFiles != null && predictionFiles.size() > 0) {
					for (Enumeration em = predictionFiles.elements(); em.hasMoreElements();) {
						program += " -p " + em.nextElement();
					}
				}
    		} else { // Windows
    			if(!compression){
					if (algorithm == 0){
						program = "rtree -t \"" + absolutePathInput + "\" -s " + srule + " -r "
								+ missing + " -minnode " + minNode;
					}else if (algorithm == 1){
						program = "dforest -t \"" + absolutePathInput + "\" -s " + srule
								+ " -r " + missing + " -o " + dfRoot + " -n "
								+ dfDaughter + " -minnode " + minNode;
					}else if (algorithm == 2) {
						program = "rforest -t \"" + absolutePathInput + "\" -s " + srule + " -r "
								+ missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode;
					}else {
						program = "rforest_MCC -t \"" + absolutePathInput + "\" -s "
								+ srule + " -r " + missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode + " -perm " + permNum;
					}
	
				} else {//compression
					if (algorithm == 0){
						program = "rtree_SNP -t \"" + absolutePathInput + "\" -s " + srule
								+ " -r " + missing + " -minnode " + minNode;
					}else if (algorithm == 1) {
						program = "dforest_SNP -t \"" + absolutePathInput + "\" -s "
								+ srule + " -r " + missing + " -o " + dfRoot
								+ " -n " + dfDaughter + " -minnode " + minNode;
					}else if (algorithm == 2){
						program = "rforest_SNP -t \"" + absolutePathInput + "\" -s " + srule
								+ " -r " + missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode;
					}else{
						program = "rforest_MCC_SNP -t \"" + absolutePathInput + "\" -s "
								+ srule + " -r " + missing + " -n " + rfTreeNum
								+ ((rfAutoVar)?"":(" -m " + rfVarNum))
								+ " -minnode " + minNode + " -perm " + permNum
								+ " -maf " + maf + " -fdr " + fdr;
					}
				}
				if (pred && predictionFiles != null && predictionFiles.size() > 0) {
					for (Enumeration em = predictionFiles.elements(); em.hasMoreElements();) {
						program += " -p \"" + em.nextElement()+"\"";
					}
				}
    		}
    		// Snapshot of pred for the final display step; any stderr line not about prediction
    		// data clears it.
    		boolean showPred = pred;
			try {
				p = Runtime.getRuntime().exec(program);
				BufferedReader stdInput = new BufferedReader(
						new InputStreamReader(p.getInputStream()), 1024);
				BufferedReader stdError = new BufferedReader(
						new InputStreamReader(p.getErrorStream()));
				String s;
				// Stdout is read to its end first, which comes when the process closes it or Stop
				// destroys the process; only the finish marker is kept.
				while ((s = stdInput.readLine()) != null) {
					if (s.startsWith("Finish building")){
						treeDone = true;
					}
				}
				// The first stderr line is handled apart from the rest, so errorMsg starts without
				// a leading newline.
				if ((s = stdError.readLine()) != null) {
					String errorMsg;
					int offset = 0;
					if (s.indexOf("testdata isn't qualified") > -1) {
						StringTokenizer st = new StringTokenizer(s);
						// The first whitespace-separated word of the line is read as the index of
						// the rejected prediction file, which is named in the message and removed
						// from predictionFiles.
						int idx = Integer.parseInt(st.nextToken());
						errorMsg = "Incorrect format in prediction input file: "
								+ predictionFiles.get(idx);
						predictionFiles.remove(idx);
						// offset counts removals so far, because later indices are read as
						// positions in the original list. With [a, b, c] and reports 0 and 2, a is
						// removed, then 2 - 1 = 1 removes c, leaving [b].
						offset = 1;
					} else {
						errorMsg = s;
						// Any other error text is shown as is and suppresses the prediction
						// window.
						showPred = false;
					}
					while ((s = stdError.readLine()) != null) {
						if (s.indexOf("testdata isn't qualified") > -1) {
							StringTokenizer st = new StringTokenizer(s);
							int idx = Integer.parseInt(st.nextToken()) - offset;
							errorMsg += "\nIncorrect format in prediction input file: "
									+ predictionFiles.get(idx);
							predictionFiles.remove(idx);
							offset++;
						} else {
							errorMsg += "\n" + s;
							showPred = false;
						}
					}
					JOptionPane.showMessageDialog(Willow.this, errorMsg, "Error",
							JOptionPane.ERROR_MESSAGE);
					// Calling the Stop handler restores the controls and, through cancel, clears
					// noError. So after any stderr output this run opens no result windows, though
					// the pruned predictionFiles stays for the next run.
					jButtonStopActionPerformed(null);
				}
				stdInput.close();
				stdError.close();
			} catch (IOException e) {
				// Stop closes the streams of the process it destroys: that is no error to show.
				if (noError)
					JOptionPane.showMessageDialog(Willow.this, e.getMessage(),
							"Error", JOptionPane.ERROR_MESSAGE);
				// Any IOException also blocks the result display below.
				noError = false;
			}

			/*
			 * If there is no cancel option and everything is done OK, then
			 * display the tree structure and all prediciton probability(if
			 * needed) after the previous process.
			 */
			if (treeDone && noError) {
				// Result files share the data file's full path as prefix, e.g. /d/x.txt.inf.
				display(absolutePathInput);
				// Predictions are shown only when the snapshot survived stderr and files remain
				// after the removals.
				if (showPred && predictionFiles != null
						&& predictionFiles.size() > 0) {
					displayPred();
				}
				// Same re-enabling as the Stop handler, since the run ended normally.
				jButtonRun.setEnabled(true);
				jButtonStop.setEnabled(false);
				openMenuItem.setEnabled(true);
				jRadioButtonMenuItemRTree.setEnabled(true);
				jRadioButtonMenuItemRForest.setEnabled(true);
				jRadioButtonMenuItemDForest.setEnabled(true);
				jRadioButtonMenuItemMCC.setEnabled(true);
				if (pred)
					MenuItemPredFile.setEnabled(true);
				MenuItemPrevResult.setEnabled(true);
				if (algorithm != 3)
					jCheckBoxMenuItemPrediction.setEnabled(true);
				jCheckBoxMenuItemCompression.setEnabled(true);
				jMenuSplittingRule.setEnabled(true);
				jMenuMissingRate.setEnabled(true);
				jMenuItemMinNode.setEnabled(true);
				if (algorithm == 1)
					dForestMenu.setEnabled(true);
				if (algorithm == 2 || algorithm == 3)
					rForestMenu.setEnabled(true);
			}
    		// Void task, so there is no result value to return.
    		return null;   		
    	}
    	
    	/**
    	 * noError is cleared before the kill, so whatever the reading loops do afterwards, the
    	 * result windows stay closed. When exec has not returned yet, p is null and only the flag
    	 * is set.
    	 */
    	protected void cancel(){
    		//cancel the current program, if exec started one.
    		noError = false;
    		if (p != null)
    			p.destroy();
    	}
    }
    
    //filtering the result.
	private class ResultFilter extends FileFilter {
		/**
		 * Keeps directories, so the user can move through folders. Files pass when the text after
		 * their last dot, lowercased, is inf, importance, count or pre: "run.txt.IMPORTANCE"
		 * passes, while "run." and "run" have no extension and are rejected.
		 */
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}

			String extension = null;
			String name = f.getName();
			int index = name.lastIndexOf(".");
			// The bounds keep a trailing dot from yielding an empty extension.
			if (index >= 0 && index < name.length() - 1) {
				extension = name.substring(index + 1).toLowerCase();
			}

			if (extension != null) {
				if (extension.equals("inf") || extension.equals("importance")
						|| extension.equals("count") || extension.equals("pre")) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		}

		/**
		 * Text shown in the chooser's filter box; it lists the same four suffixes that accept
		 * allows.
		 */
		public String getDescription() {
			return "Result Files(*.inf, *.importance, *.count, *.pre)";
		}
	}
	
	
	
	

    // Variables declaration - do not modify                     
    private JMenuItem MenuItemPredFile;
    private JMenuItem MenuItemPrevResult;
    /**
     * Shown per algorithm; rForestMenu serves both RForest and MCC under a changing title.
     */
    private JMenu dForestMenu;
    private JMenu algorithmsMenu;
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    private JMenu optionsMenu;
    private JButton jButtonRun;
    private JButton jButtonStop;
    private JCheckBoxMenuItem jCheckBoxMenuItemCompression;
    private JCheckBoxMenuItem jCheckBoxMenuItemPrediction;
    private JLabel jLabelFile;
    /**
     * The flexible pairs are relabelled by each forest handler and hidden for RTree.
     */
    private JLabel jLabelFlex1;
    private JLabel jLabelFlex2;
    private JLabel jLabelMinNode;
    private JLabel jLabelPerm;
    private JLabel jLabelPred;
    private JMenu jMenuCandidateVariables;
    private JMenuItem jMenuItemDDaughter;
    private JMenuItem jMenuItemDRoot;
    private JMenuItem jMenuItemMCCFDR;
    private JMenuItem jMenuItemMCCMAF;
    private JMenuItem jMenuItemMCCPerm;
    private JMenuItem jMenuItemMinNode;
    private JMenuItem jMenuItemRNumTree;
    private JMenu jMenuMissingRate;
    private JMenu jMenuSplittingRule;
    private JRadioButtonMenuItem jRadioButtonMenuItemDForest;
    private JRadioButtonMenuItem jRadioButtonMenuItemEntropy;
    private JRadioButtonMenuItem jRadioButtonMenuItemGini;
    private JRadioButtonMenuItem jRadioButtonMenuItemMCC;
    private JRadioButtonMenuItem jRadioButtonMenuItemMissing0;
    private JRadioButtonMenuItem jRadioButtonMenuItemMissing1;
    private JRadioButtonMenuItem jRadioButtonMenuItemMissing10;
    private JRadioButtonMenuItem jRadioButtonMenuItemMissing20;
    private JRadioButtonMenuItem jRadioButtonMenuItemMissing5;
    private JRadioButtonMenuItem jRadioButtonMenuItemMissing50;
    private JRadioButtonMenuItem jRadioButtonMenuItemRFAutoVar;
    private JRadioButtonMenuItem jRadioButtonMenuItemRFInputVar;
    private JRadioButtonMenuItem jRadioButtonMenuItemRForest;
    private JRadioButtonMenuItem jRadioButtonMenuItemRTree;
    private JScrollPane jScrollPanePredFiles;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTextArea jTextAreaPredFiles;
    private JTextField jTextFieldFlex1;
    private JTextField jTextFieldFlex2;
    private JTextField jTextFieldInput;
    /**
     * Mirrors minNode; the options dialog is the only way to change it.
     */
    private JTextField jTextFieldMinNode;
    private JTextField jTextFieldPerm;
    private JMenuBar menuBar;
    private JMenuItem openMenuItem;
    private JMenu rForestMenu;
    // End of variables declaration                   
}
