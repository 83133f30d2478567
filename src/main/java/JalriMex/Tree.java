package JalriMex;

import java.util.StringTokenizer;

public class Tree {
	private int x;
	private int var;
	// depth at which subtrees stop being expanded in the drawing
	private int thresh = 5;
	private float y;
	private static int count = 0;
	private static float offset = 0;

	// store the values
	private String nval = null;
	private int[] counts = null;

	private Tree left = null;
	private Tree right = null;

	/**
	 * Parses one tree line: the tree number, then for each node a 1-based id followed by either a
	 * left-child id, split variable and split value, or one count per class.
	 */
	public static Tree readTree(String line, int numCat, boolean[] ordinal) {
		StringTokenizer st = new StringTokenizer(line, " ");
		st.nextToken(); // tree number
		// read the tree
		Node[] nodes = new Node[1500];
		int id = 0;
		// fill it up and expand if necessary
		while (st.hasMoreTokens()) {
			// Ids are 1-based in the line and 0-based in the array. A too-short array grows to
			// twice the id needed.
			id = Integer.parseInt(st.nextToken()) - 1;
			Node ntmp[];
			while (id >= nodes.length) {
				ntmp = new Node[id * 2];
				System.arraycopy(nodes, 0, ntmp, 0, nodes.length);
				nodes = ntmp;
			}
			int left = Integer.parseInt(st.nextToken()) - 1;
			// A left-child id of 0 or less marks a leaf. The right child is always the id right
			// after the left one.
			if (left > 0) {
				int right = left + 1;
				int var = Integer.parseInt(st.nextToken());
				if (!ordinal[var - 1]) { // categorical variable
					nodes[id] = new Node(left, right, var, st.nextToken());
				} else {
					nodes[id] = new Node(left, right, var, st.nextToken());
				}
			} else {
				int[] count = new int[numCat];
				for (int i = 0; i < numCat; i++)
					count[i] = Integer.parseInt(st.nextToken());
				nodes[id] = new Node(count);
			}
		}
		// The array is trimmed to the last id read, so the highest-numbered node must come last in
		// the line.
		Node[] ntmp = new Node[id + 1];
		System.arraycopy(nodes, 0, ntmp, 0, id + 1);
		nodes = ntmp;

		return nodesToTree(nodes, ordinal);
	}

	/**
	 * The root spans y 31 to 95, and only nodes up to depth 5 get a y here. relabel then replaces
	 * every y shown.
	 */
	public static Tree nodesToTree(Node[] nodes, boolean[] ordinal) {
		// recursively generates the tree
		Tree t = nodesToTree(nodes, 0, 0, 31, 95, ordinal);
		// determine the number, sum up the training size
		t.tally();
		// label the y value
		count = 0;
		offset = 0;
		// count and offset are static, so they are reset before each relabel.
		t.relabel(false);

		return t;
	}

	// recursive function
	// start with node[id], generate the tree info for the node
	// and then determine its left and right child
	// y1 - y2: range of y's for this subtree
	private static Tree nodesToTree(Node[] nodes, int id, int x, int y1,
			int y2, boolean[] ordinal) {
		Tree t = new Tree();
		t.x = x;
		if (t.x <= t.thresh)
			t.y = (y1 + y2) / 2;
		if (nodes[id].left > 0)
			t.left = nodesToTree(nodes, nodes[id].left, x + 1, y1 - (y2 - y1)
					/ 4, y1 + (y2 - y1) / 4, ordinal);
		if (nodes[id].right > 0)
			t.right = nodesToTree(nodes, nodes[id].right, x + 1, y2 - (y2 - y1)
					/ 4, y2 + (y2 - y1) / 4, ordinal);

		if (nodes[id].left > 0) { // this is an internal node
			t.var = nodes[id].var;
			t.nval = nodes[id].nval;
		} else { // this is an external node
			t.counts = nodes[id].counts;
		}
		return t;
	}

	// sum up the training size
	private void tally() {
		// 2 children -> add the counts
		if (this.left != null) {
			// Every internal node has both children, and its counts become their sum. For example,
			// [3, 1] and [2, 4] give [5, 5].
			this.left.tally();
			this.right.tally();
			// recursively determine the training size
			counts = new int[this.left.counts.length];
			for (int i = 0; i < this.counts.length; i++)
				counts[i] = this.left.counts[i] + this.right.counts[i];
		}
	}

	// recursively determine y value
	private void relabel(boolean flag) {
		// Leaves and nodes at thresh depth take consecutive rows from left to right. A true flag
		// first adds half a row of space. Parents sit midway between their children.
		if (left == null || x == thresh) { // leaves: no children
			if (flag)
				offset += 0.5F;
			this.y = count + offset;
			count++;
		} else {
			left.relabel(false);
			// The extra half row goes before the right subtree when this node is one level above
			// thresh or both its children are leaves.
			flag = x == thresh - 1 || left.left == null && right.right == null;
			right.relabel(flag);
			y = (this.left.y + this.right.y) / 2;
		}
	}

	// following methods are just getters
	public int getThresh() {
		return thresh;
	}

	public int getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getVar() {
		return var;
	}

	public String getVal(boolean[] ordinal) {
		if (!ordinal[var - 1])
			return nval;
		else
			return ">" + nval;
	}

	public int[] getCounts() {
		return counts;
	}

	public Tree getLeft() {
		return left;
	}

	public Tree getRight() {
		return right;
	}

	public int getMaxX() {
		if (this.left == null)
			return x;

		int leftMax = left.getMaxX();
		int rightMax = right.getMaxX();
		return leftMax > rightMax ? leftMax : rightMax;

	}

	// the number of all the nodes
	public int size() {
		// Every internal node has two children, so size is 2 * internal + 1. TreePanel sizes its
		// arrays from this.
		if (left == null)
			return 1;
		else
			return left.size() + right.size() + 1;
	}

}
