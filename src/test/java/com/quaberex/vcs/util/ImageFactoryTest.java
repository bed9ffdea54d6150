/*
 * Checks the icons loaded from the classpath, and that CompositeIconFactory cuts one tile from a
 * strip. It builds a small coloured strip, paints icons onto canvases of their own size, and reads
 * single pixels back. It also checks that ImageFactory returns opaque grey disabled versions and
 * gives back the same instance on a repeat call.
 */
package com.quaberex.vcs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

public class ImageFactoryTest {

	/**
	 * Tile i of the test strip is filled with TILES[i], so a pixel read from an icon shows which
	 * tile it came from.
	 */
	private static final Color[] TILES = { Color.RED, Color.GREEN, Color.BLUE };

	@Test
	public void actionImagesLoadAndPaint() {
		assertSize(16, 16, ActionImages.P4_EDIT);
		assertSize(16, 16, ActionImages.P4_REDO_SYNC);
		// The file tree icon is wider than the 16 by 16 action icons.
		assertSize(24, 16, ActionImages.P4_TEXT_FILE_TREE_ICON);
		paint(ActionImages.P4_EDIT);
		paint(ActionImages.P4_TEXT_FILE_TREE_ICON);
	}

	@Test
	public void findsStripsOnTheClasspathOnly() {
		ImageIcon strip = ImageFactory.getImageIcon("com/quaberex/vcs/images/p4winTreeIcons.gif");
		assertEquals(336, strip.getIconWidth());
		assertEquals(16, strip.getIconHeight());
		// A missing resource, an empty path or a null path all give null and not an exception, as
		// does a factory built on a missing strip.
		assertNull(ImageFactory.getImageIcon("com/quaberex/vcs/images/missing.gif"));
		assertNull(ImageFactory.getImageIcon(""));
		assertNull(ImageFactory.getImageIcon(null));
		assertNull(ImageFactory.getCompositeIconFactory("com/quaberex/vcs/images/missing.gif", 16, 16));
	}

	@Test
	public void iconPaintsItsTile() {
		for (int i = 0; i < TILES.length; i++) {
			Icon icon = new CompositeIconFactory(strip(), 4, 2).getIcon(i);
			assertSize(4, 2, icon);
			// Pixel (3, 1) is the bottom-right corner of a 4 by 2 icon. For i = 2 it maps to strip
			// column 11, which is still inside the blue tile.
			assertEquals(TILES[i].getRGB(), paint(icon).getRGB(3, 1));
		}
	}

	@Test
	public void disabledVersionsAreGreyAndCached() {
		Image image = strip();
		Image disabled = ImageFactory.getDisabledImage(image);
		// The disabled strip keeps the full size of 4 * 3 by 2.
		assertEquals(12, disabled.getWidth(null));
		assertEquals(2, disabled.getHeight(null));
		// Column 8 starts the blue tile, and it turns grey as well.
		assertGrey(paint(new ImageIcon(disabled)).getRGB(8, 0));
		assertSame(disabled, ImageFactory.getDisabledImage(image));

		// Tile 1 is the green one.
		Icon icon = new CompositeIconFactory(image, 4, 2).getIcon(1);
		Icon disabledIcon = ImageFactory.getDisabledIcon(icon);
		assertSize(4, 2, disabledIcon);
		assertGrey(paint(disabledIcon).getRGB(0, 0));
		assertSame(disabledIcon, ImageFactory.getDisabledIcon(icon));
	}

	/**
	 * A strip of 4x2 tiles, one colour a tile.
	 */
	private static BufferedImage strip() {
		// The strip is 12 pixels wide, three 4-pixel tiles side by side.
		BufferedImage img = new BufferedImage(4 * TILES.length, 2, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		for (int i = 0; i < TILES.length; i++) {
			g.setColor(TILES[i]);
			g.fillRect(4 * i, 0, 4, 2);
		}
		g.dispose();
		return img;
	}

	private static BufferedImage paint(Icon icon) {
		BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		// The canvas is exactly the icon's size, so a tile drawn at the wrong offset would show in
		// the pixels read back.
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return img;
	}

	private static void assertSize(int width, int height, Icon icon) {
		assertNotNull(icon);
		assertEquals(width, icon.getIconWidth());
		assertEquals(height, icon.getIconHeight());
	}

	private static void assertGrey(int rgb) {
		// Keeping alpha lets the check require full opacity along with equal red, green and blue.
		Color c = new Color(rgb, true);
		assertEquals(255, c.getAlpha());
		assertEquals(c.getRed(), c.getGreen());
		assertEquals(c.getGreen(), c.getBlue());
	}
}
