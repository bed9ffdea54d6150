/*
 * Slices one shared image into a grid of equal cells and returns icons for single cells. getIcon
 * turns a column and row into a pixel offset. It returns a CompositeIcon that keeps a reference to
 * the whole image and paints only that region, so no pixel data is copied.
 */
package com.quaberex.vcs.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

public class CompositeIconFactory {
    private Image m_image;
    private int m_imageWidth;
    private int m_imageHeight;

    public CompositeIconFactory(Image img, int width, int height) {
        m_image = img;
        m_imageWidth = width;
        m_imageHeight = height;
    }

    public Icon getIcon(int xpos) {
        return getIcon(xpos, 0);
    }

    /**
     * The source rectangle is the cell index times the cell size: with 16x16 cells, column 3 and
     * row 0 start at pixel 48,0 and end at 64,16.
     */
    public Icon getIcon(int xpos, int ypos) {
        return new CompositeIcon(m_image,
                                 xpos * m_imageWidth, ypos * m_imageHeight,
                                 m_imageWidth, m_imageHeight);
    }

    class CompositeIcon implements Icon {
        private Image m_image;
        private int m_startX;
        private int m_startY;
        private int m_imageWidth;
        private int m_imageHeight;

        public CompositeIcon(Image img, int startX, int startY, int width, int height) {
            m_image = img;
            m_startX = startX;
            m_startY = startY;
            m_imageWidth = width;
            m_imageHeight = height;
        }

        public void paintIcon(Component comp, Graphics g, int x, int y) {
            // Destination and source rectangles are the same size, so the region is copied without
            // scaling. With a null observer, nothing is notified if the image data is not yet
            // loaded.
            g.drawImage(m_image, x, y, x + m_imageWidth, y + m_imageHeight, 
                        m_startX, m_startY, m_startX + m_imageWidth, m_startY + m_imageHeight, null);
        }

        public int getIconWidth() { return m_imageWidth; }

        public int getIconHeight() { return m_imageHeight; }
    }

}
