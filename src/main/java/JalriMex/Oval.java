/*
 * Draws an ellipse around a center point, labelled inside with its counts joined by colons and
 * with a variable name beside it. The constructor stores geometry and label data, draw renders
 * outline or fill and then the text, and fill paints only the solid shape.
 */
package JalriMex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

class Oval {
    int centerX;
    int centerY;
    int radiusX;
    int radiusY;

    private Color color;
    boolean filled;

    private int[] counts;
    private int var;
    private int level;
    /**
     * Static, so one value applies to every Oval: a level below it puts the name under the shape,
     * otherwise to its right.
     */
    static int thresh;
    private String varName;

    Oval(int x, int y, int rX, int rY, Color c, int[] counts, int v, int l, String name) {
        this.centerX = x;
        this.centerY = y;
        this.radiusX = rX;
        // Caps the vertical radius at 15, so no oval is taller than 30 pixels.
        this.radiusY = rY > 15 ? 15 : rY;
        this.color = c;
        this.filled = false;
        this.counts = counts;
        this.var = v;
        this.level = l;
        this.varName = name;
    }

    public void draw(Graphics g) {
        // draw circle
        Color oc = g.getColor();
        g.setColor(color);
        if (filled) { // fill the oval
            g.fillOval(centerX - radiusX, centerY - radiusY, radiusX * 2, radiusY * 2);
        } else { // or only draw the outline
            g.drawOval(centerX - radiusX, centerY - radiusY, radiusX * 2, radiusY * 2);
        }
        // string inside circle
        g.setColor(oc);
        Graphics2D g2d = (Graphics2D) g;
        String s = counts[0] + "";
        for (int i = 1; i < counts.length; i++) {
            s += ":" + counts[i];
        }
        // Shifts left 3 pixels per character to roughly center the text: counts {3, 5} give "3:5"
        // and start at centerX - 9.
        g2d.drawString(s, centerX - s.length() * 3, centerY + 5);
        // string of variable's name aside
        s = varName;
        if (level < thresh) {
        	g2d.drawString(s, centerX - s.length() * 3, centerY + radiusY + 12);
        } else {
        	g2d.drawString(s, centerX + radiusX + 5, centerY + 5);
        }
    }

    public void fill(Graphics g) { // fill the oval
        Color oc = g.getColor();
        g.setColor(color);
        g.fillOval(centerX - radiusX, centerY - radiusY, radiusX * 2, radiusY * 2);
        g.setColor(oc);
    }
}
