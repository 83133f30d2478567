package JalriMex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * The instance built by process() owns the frame and buttons. Each tree shown gets its own
 * TreePanel.
 */
public class TreePanel extends JPanel {
	private Oval[] internal = null;
	private Line[] lines = null;
	private Rect[] leaf = null;
	private int countN = 0;
	private int countE = 0;
	private int countL = 0; // count for each of the pieces

	private int current; // represent which tree is currently displaying

	private float offset = 0;
	private float scale = 1;

	protected String[] treeInput = null;
	/**
	 * Static because the TreePanel made for each tree reads the names loaded by the panel that
	 * parsed the file.
	 */
	private static String[] varNames = null;
	private int numCat;
	private String currentDir = "."; // current directory
	/**
	 * Used to cut the chosen save path down to its folder.
	 */
	private String sep = Willow.linux ? "/" : "\\"; // system
															// dependent
															// separator
	private boolean forest = true;
	
	// indicates whether the variable is ordinal or categorical: true -> ordinal
	protected boolean[] ordinal;

	/**
	 * Titles for a non-forest file, indexed by tree id.
	 */
	private static String[] rTreeName = { "The Initial Tree",
			"Pruned tree at p-value of 0.01",
			"Pruned tree at p-value 0.005",
			"Pruned tree at p-val 0.001",
			"Pruned tree at p-value 0.0005",
			"Pruned tree at p-value 0.0001",
			"Pruned tree at p-value 0.00001",
			"Pruned tree at p-value 0.000001" };

	private JButton first, previous, last, next, save;
	private JButton go;
	private JTextField text;
	private JPanel buttons;
	private JPanel currentJ = null;
	private JFrame theGUI;

	public void setTreeInput(String fileName) 
	        throws TreeFormatException {
		setTreeInput(fileName, true);
	}

    public void setTreeInput(String fileName, boolean forest) 
            throws TreeFormatException{
    
    	this.forest = forest;
    	
    	try (BufferedReader br = new BufferedReader(new FileReader(fileName))) {
    		
    		// The first three lines are skipped. The fourth holds "NUMBER OF", the variable count,
    		// five more words, then the number of classes.
    		String line = br.readLine();
    		line = br.readLine();
    		line = br.readLine();
    		
    		// get number of variables
    		line = br.readLine();
    		StringTokenizer st = new StringTokenizer(line);
    		// skip "NUMBER OF"
    		st.nextToken(); st.nextToken();
			ordinal = new boolean[Integer.parseInt(st.nextToken())];
			varNames = new String[ordinal.length];
    		// skip "INDEPENDENT VARIABLES"
    		for (int i = 0; i < 5; i++)
    			st.nextToken();
    		numCat = Integer.parseInt(st.nextToken());
    		
    		br.readLine(); // skip one line
    		// values of ordinal or categorical variables
    		// set the proper values for ordinal
    		st = new StringTokenizer(br.readLine());
			// The sixth line holds one flag per variable: 1 means ordinal, anything else
			// categorical.
			for (int i = 0; i < ordinal.length; i++)
				ordinal[i] = Integer.parseInt(st.nextToken()) == 1;

    		// Scanning starts from the fourth line, which is still held in line.
    		while (!line.startsWith("Variable Number  Range or Frequencies"))
    			line = br.readLine();
    		// skip next line which only consists of "-"
    		br.readLine();
    		
    		// start reading variable names
    		for (int i = 0; i < varNames.length; i++) {
    			// Each name is the text before the first colon.
    			st = new StringTokenizer(br.readLine(), ":");
    			varNames[i] = st.nextToken();
    		}
    		
    		// find second part
    		while (!line.startsWith("*   Part II:"))
    			line = br.readLine();
    		// Splitting on '*', space and ':' leaves seven words before the tree count.
    		st = new StringTokenizer(line, "* :");
    		// skip "Part II:  Information about trees in forest"
    		for (int i = 0; i < 7; i++)
    			st.nextToken();
    		try {
    			treeInput = new String[Integer.parseInt(st.nextToken())];
    			// Non-forest trees are titled from rTreeName, so the count must equal its length.
    			if (!forest && treeInput.length != rTreeName.length)
    				throw new TreeFormatException();
    		} catch (NoSuchElementException e) {
    			throw new TreeFormatException();
    		}
    		// read 2 blank lines
    		br.readLine();
    		br.readLine();
    		// read tree info
    		for (int i = 0; i < treeInput.length; i++) {
    			// Each tree is one line, and a missing or empty line fails the whole load.
    			treeInput[i] = br.readLine();
    			if (treeInput[i] == null || treeInput[i].length() == 0)
    				throw new TreeFormatException();
    		}
    	} catch (IOException e) {
    		e.printStackTrace();
    		// Any read error ends the program with status -1.
    		System.exit(-1);
    	}
    }

	/**
	 * With a null tree the panel stays blank.
	 */
	public TreePanel(Tree t, Color backColor, int width, int height, boolean[] ordinal) {
		setBackground(backColor);
		this.ordinal = ordinal;
		setPreferredSize(new Dimension(width, height));

		if (t == null)
			return;

		// Ovals read this shared threshold when drawn.
		Oval.thresh = t.getThresh();
		// determine the length of the internal circle, leaf rectangle, all
		// pieces of lines
		internal = new Oval[(t.size() - 1) / 2];
		// The arrays are sized for the whole tree even when deeper levels are not drawn. A 7-node
		// tree gives 3 ovals, 4 boxes and 6 lines.
		leaf = new Rect[internal.length + 1];
		lines = new Line[2 * internal.length];

		// transform all the internal and leaves into array
		// and calculate the offset
		int maxX = Math.min(t.getMaxX(), t.getThresh());
		// get a leaf, determine the offset
		Tree tmp = t;
		// Walks the left edge down to the threshold depth or a leaf. Its y is the smallest shown
		// and becomes offset, so the top row lands at 10 pixels.
		while (tmp.getX() < t.getThresh() && tmp.getLeft() != null) {
			tmp = tmp.getLeft();
		}
		// set the offset
		offset = tmp.getY();

		transTree(t, ordinal, maxX);
	}

	// constructor for creating a blank panel
	public TreePanel() {
	}

	// recursively translate a Tree (t) to corresponding internal (circle) / leaf
	// (square) and lines
	// when x = maxX, ignore its children, just set other features to the node
	public void transTree(Tree t, boolean[] ordinal, int maxX) {
		// Pre-order, so each internal node is stored before its children. Centres are at depth *
		// 120 + 40 and ((y - offset) * 30 + 10) * scale. For example, y 2.5 with offset 0 gives
		// 85.
		if (t.getLeft() != null) { // internal node
			// set the internal oval
			internal[countN] = new Oval(t.getX() * 120 + 40,
					Math.round((t.getY() * 30 + 10 - offset * 30) * scale), 40, Math.round(10 * scale), Color.BLACK,
					t.getCounts(), t.getVar(), t.getX(), varNames[t.getVar() - 1]);

			// set the lines, if necessary
			if (t.getX() < maxX) {
				// Lines run from the oval's right edge to depth * 120, the child's left edge. The
				// right line carries the split value and the left line has none.
				lines[countL++] = new Line(internal[countN].centerX + internal[countN].radiusX,
						internal[countN].centerY, t.getRight().getX() * 120, Math
								.round((t.getRight().getY() * 30 + 10 - offset * 30) * scale),
						Color.BLACK, t.getVal(ordinal));
				lines[countL++] = new Line(internal[countN].centerX + internal[countN].radiusX,
						internal[countN].centerY, t.getLeft().getX() * 120, Math
								.round((t.getLeft().getY() * 30 + 10 - offset * 30) * scale),
						Color.BLACK, null);
			}

			countN++; // increment before visiting its children

			// visit its children
			if (t.getX() < maxX) {
				// Nodes at depth maxX are drawn without their children.
				transTree(t.getLeft(), ordinal, maxX);
				transTree(t.getRight(), ordinal, maxX);
			}
		} else { // external node
			leaf[countE++] = new Rect(t.getX() * 120 + 40,
					Math.round((t.getY() * 30 + 10 - offset * 30) * scale), 40, Math.round(10 * scale), Color.BLACK,
					t.getCounts(), t.getX());
		}
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// countN, countE and countL hold how many slots are filled.
		for (int i = 0; i < countN; i++)
			internal[i].draw(g);
		for (int i = 0; i < countE; i++)
			leaf[i].draw(g);
		for (int i = 0; i < countL; i++) {
			lines[i].draw(g);
		}
	}

	/**
	 * Builds the frame and the shared button column once, then shows the first tree.
	 */
	public void process() {
		theGUI = new JFrame();
		theGUI.setSize(900, 1020);
		theGUI.setResizable(false);
		theGUI.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		if (forest)
			theGUI.setTitle("Tree #1");
		else
			theGUI.setTitle(rTreeName[0]);

		first = new JButton();
		previous = new JButton();
		next = new JButton();
		last = new JButton();
		save = new JButton("Save");
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonSaveActionPerformed(evt);
			}
		});
		go = new JButton(" Go ");
		go.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonGoActionPerformed(evt);
			}
		});

		first.setText("<<");
		first.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonFirstActionPerformed(evt);
			}
		});

		previous.setText(" < ");
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonPreviousActionPerformed(evt);
			}
		});

		next.setText(" > ");
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNextActionPerformed(evt);
			}
		});

		last.setText(">>");
		last.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonLastActionPerformed(evt);
			}
		});

		/*** this uses BoxLayout to place the buttons and labels ***/
		buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
		buttons.add(first);
		buttons.add(Box.createRigidArea(new Dimension(0, 5)));
		buttons.add(previous);
		// The first tree is shown at start, so there is no previous one.
		previous.setEnabled(false);
		buttons.add(Box.createRigidArea(new Dimension(0, 5)));
		buttons.add(next);
		buttons.add(Box.createRigidArea(new Dimension(0, 5)));
		buttons.add(last);
		buttons.add(Box.createRigidArea(new Dimension(0, 50)));
		buttons.add(new JLabel("Tree #:"));
		buttons.add(Box.createRigidArea(new Dimension(0, 5)));
		// The field width grows with the digit count of the tree total.
		text = new JTextField("1", (int) Math.round(Math.ceil(Math.log10(treeInput.length))));
		text.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jTextFieldTextActionPerformed(evt);
			}
		});
		buttons.add(text);
		buttons.add(Box.createRigidArea(new Dimension(0, 5)));
		buttons.add(new JLabel("(1 ~ " + treeInput.length + ")"));
		buttons.add(Box.createRigidArea(new Dimension(0, 5)));
		buttons.add(go);
		buttons.add(Box.createRigidArea(new Dimension(0, 200)));
		buttons.add(save);
		buttons.add(Box.createRigidArea(new Dimension(0, 500)));
		buttons.setAlignmentY(JPanel.TOP_ALIGNMENT);

		displayTree(0);
	}

	/**
	 * id is 0-based. The tree line is parsed again on every display, and a new panel is swapped
	 * into the frame.
	 */
	private void displayTree(int id) {
		JPanel j = new JPanel();
		j.setLayout(new BoxLayout(j, BoxLayout.X_AXIS));
		if (forest) // adjust bar number and title
			theGUI.setTitle("Tree #" + (id + 1));
		else
			theGUI.setTitle(rTreeName[id]);
		text.setText(id + 1 + "");
		
		// parse, setup, and display the tree
		Tree t = Tree.readTree(treeInput[id], numCat, ordinal);
		TreePanel tp = new TreePanel(t, Color.WHITE, 800, 1020, ordinal);
		// remove the previous component and reconstruct
		if (currentJ != null)
			theGUI.remove(currentJ);

		j.add(tp);
		// The single button column moves into each new container.
		j.add(buttons);
		current = id;
		currentJ = j;
		// determine whether next/previous is enabled
		previous.setEnabled(id != 0);
		next.setEnabled(id != treeInput.length - 1);

		theGUI.getContentPane().add(j);
		// paint current window
		theGUI.setVisible(true);

	}

	// action for first button: display first tree (jump to the first tree)
	private void jButtonFirstActionPerformed(ActionEvent evt) {
		displayTree(0);
	}

	// action for previous button: display previous window (jump to the previous
	// tree)
	private void jButtonPreviousActionPerformed(ActionEvent evt) {
		displayTree(current - 1);
	}

	// action for next button: display next window (jump to the next tree)
	private void jButtonNextActionPerformed(ActionEvent evt) {
		displayTree(current + 1);
	}

	// action for last button: display last window (jump to the last tree)
	private void jButtonLastActionPerformed(ActionEvent evt) {
		displayTree(treeInput.length - 1);
	}

	// action for save button: use JFileChooser to save
	// the current tree into an image file
	private void jButtonSaveActionPerformed(ActionEvent evt) {
		// show the file dialog, check whether to replace existing file,
		// then save the component display
		JFileChooser jFileChooser = new JFileChooser(currentDir);
		jFileChooser.addChoosableFileFilter(new PNGFilter());
		jFileChooser.setAcceptAllFileFilterUsed(false);

		File file = null;
		boolean done = false;
		while (!done) {
			// Loops until a new name is picked or overwrite is confirmed. "No" reopens the dialog,
			// while Cancel or closing it stops.
			int returnVal = jFileChooser.showSaveDialog(theGUI);
			if (returnVal != JFileChooser.APPROVE_OPTION)
				return;
			file = jFileChooser.getSelectedFile();
			// ".png" is appended unless the name already ends with it, in any letter case.
			String ftmp = file.getAbsolutePath();
			// The next dialog opens in this folder.
			currentDir = ftmp.substring(0, ftmp.lastIndexOf(sep)); // default
																	// folder
			if (ftmp.length() < 4 || !ftmp.substring(ftmp.length() - 4).equalsIgnoreCase(".png"))
				file = new File(ftmp + ".png");

			if (file.exists()) {
				// ask whether to replace existing files
				Object[] options = { "Yes", "No", "Cancel" };
				int n = JOptionPane
						.showOptionDialog(theGUI, "File exists.  Overwrite?", "COnfirmation", JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				// yes: set done; no: re-select a file; cancel: return
				if (n == 0)
					done = true;
				else if (n == 2)
					return;

			} else {
				done = true;
			}
		}
		try {
			// save the panel into an image
			TreePanel panel = (TreePanel) currentJ.getComponent(0);
			// Component 0 is the TreePanel added first in displayTree, painted at its current
			// on-screen size.
			int w = panel.getWidth();
			int h = panel.getHeight();
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = image.createGraphics();
			panel.paint(g2);
			g2.dispose();
			ImageIO.write(image, "png", file);
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(theGUI, "Can't write to: " + file.getName(), "Error in saving",
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(theGUI, "Can't write to: " + file.getName(), "Error in saving",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// action for go button: see whether the text info is OK; if so, go to the
	// specified tree
	// otherwise, reject and set back to current number
	private void jButtonGoActionPerformed(ActionEvent evt) {
		// The field holds a 1-based tree number.
		if (checkInput())
			displayTree(Integer.parseInt(text.getText()) - 1);
	}

	// action for textfield: see whether the text info is OK;
	// otherwise, reject and set back to current number
	private void jTextFieldTextActionPerformed(ActionEvent evt) {
		checkInput();
	}

	// whether the input text field is within the range
	// if yes, return true; if no, set back to current tree id and return false
	private boolean checkInput() {
		try {
			// Valid numbers run from 1 to the tree count. Otherwise the field shows the current
			// tree again.
			int i = Integer.parseInt(text.getText());
			if (i <= 0 || i > treeInput.length)
				throw new NumberFormatException();
		} catch (NumberFormatException e) {
			text.setText(current + 1 + "");
			return false;
		}
		return true;
	}

	private class PNGFilter extends FileFilter {
		/**
		 * Directories are accepted so the user can browse. Files need a "png" extension in any
		 * case, so names like "a." or "a" are rejected.
		 */
		public boolean accept(File f) {
			if (f.isDirectory()) {
				return true;
			}
			String extension = null;
			String name = f.getName();
			int index = name.lastIndexOf(".");
			if (index >= 0 && index < name.length() - 1) {
				extension = name.substring(index + 1).toLowerCase();
			}
			if (extension != null) {
				if (extension.equals("png")) {
					return true;
				} else
					return false;
			}
			return false;
		}

		public String getDescription() {
			return "PNG Images(*.png)";
		}
	}

}
