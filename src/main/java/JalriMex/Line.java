package JalriMex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * One edge of the drawn tree, from a parent oval to a child. The label, when not null, is the
 * split value drawn near the middle of the segment.
 */
class Line {
    int x1;
    int y1;
    int x2;
    int y2;

    private Color color;
    private String label;

    Line(int x1, int y1, int x2, int y2, Color c, String label) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = c;
        this.label = label;
    }

    public void draw(Graphics g) {
        // draw segment
        Color oc = g.getColor();
        g.setColor(color);
        g.drawLine(x1, y1, x2, y2);
        // label near the middle
        g.setColor(oc);
        if (label != null) {
            Graphics2D g2d = (Graphics2D) g;
            // The label sits just above the midpoint, shifted left 3 pixels per character to
            // roughly centre it.
            g2d.drawString(label, (x1 + x2) / 2 - label.length() * 3, (y1 + y2) / 2 - 3);
        }
    }
}
