package JalriMex;

/**
 * One node of a tree line as read by Tree.readTree. An inner node holds its 0-based children and
 * the split, a leaf its class counts with left and right left at 0.
 */
class Node {
    int left;
    int right;
    int var;
    String nval;
    int[] counts;

    Node(int left, int right, int var, String nval) {
        this.left = left;
        this.right = right;
        this.var = var;
        this.nval = nval;
    }

    Node(int[] counts) {
        this.counts = counts;
    }
}
