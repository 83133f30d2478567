/*
 * Draws a rectangle around a center point with its counts written inside, joined by colons. draw
 * outlines it or, when filled is set, fills it, restoring the caller's color before the text; fill
 * always paints the solid shape.
 */
package JalriMex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

class Rect {
    int centerX;
    int centerY;
    int radiusX;
    int radiusY;

    private Color color;
    boolean filled;

    private int[] counts;
    private int level;

    Rect(int x, int y, int rX, int rY, Color c, int[] counts, int l) {
        this.centerX = x;
        this.centerY = y;
        this.radiusX = rX;
        // Caps the vertical half-size at 15, limiting the box to 30 pixels high.
        this.radiusY = rY > 15 ? 15 : rY;
        this.color = c;
        this.filled = false;
        this.counts = counts;
        this.level = l;
    }

    public void draw(Graphics g) {
        // draw rectangle
        Color oc = g.getColor();
        g.setColor(color);
        if (filled) { // fill the rectangle
            g.fillRect(centerX - radiusX, centerY - radiusY, radiusX * 2, radiusY * 2);
        } else { // or only draw the outline
            g.drawRect(centerX - radiusX, centerY - radiusY, radiusX * 2, radiusY * 2);
        }
        // string inside rectangle
        g.setColor(oc);
        Graphics2D g2d = (Graphics2D) g;
        // counts needs at least one element; with one value the label is just that number.
        String s = counts[0] + "";
        for (int i = 1; i < counts.length; i++) {
            s += ":" + counts[i];
        }
        g2d.drawString(s, centerX - s.length() * 3, centerY + 5);
    }

    public void fill(Graphics g) { // fill the rectangle
        Color oc = g.getColor();
        g.setColor(color);
        g.fillRect(centerX - radiusX, centerY - radiusY, radiusX * 2, radiusY * 2);
        g.setColor(oc);
    }
}
