/*
 * Loads images from the system class path and wraps them as ImageIcons or CompositeIconFactory
 * strips. It also produces grayed "disabled" versions of images and icons. The two disabled
 * methods share one static Hashtable cache keyed by the source object, so each source is filtered
 * only once. Both methods synchronize on the class, so access to the shared cache and to the
 * shared MediaTracker is serialized.
 */
package com.quaberex.vcs.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * ImageFactory centralizes loading and cacheing of images, as
 * well as their disabled countparts.
 * 
 */
public class ImageFactory {
	/**
	 * Loads an image icon via getSystemResource, or returns null.
	 */
	public static ImageIcon getImageIcon(String name) {
		// A null or empty name returns null before any lookup.
		if(name == null || name.length() == 0) return null;

		try {
			URL url = ClassLoader.getSystemResource(name);
			if (url == null) {
				return null;
			}

			Toolkit tk = Toolkit.getDefaultToolkit();
			if (tk == null)
				return null;

			// Toolkit images may load asynchronously. The ImageIcon constructor waits for loading
			// to finish before returning.
			Image image = tk.getImage(url);
			if (image == null) {
				return null;
			}

			return new ImageIcon(image);
		} catch (Exception e) {
			// Any failure is printed and turned into a null result instead of being propagated.
			System.out.println("getImageIcon: Error loading " + name
				 + " Error: " + e);
			e.printStackTrace();
		}
		return null;
	}

	public static CompositeIconFactory getCompositeIconFactory(String name, int width, int height) {
		ImageIcon img = getImageIcon(name);
		// Null here propagates to callers such as ActionImages, which must have the resource
		// available.
		if(img == null) return null;
		return new CompositeIconFactory(img.getImage(), width, height);
	}

	/**
	 * Get the disabled image associated with the given image.
	 */
	public synchronized static Image getDisabledImage(Image image) {
		if (image == null) {
			return null;
		}

		// Image does not override equals, so lookups match the same Image object, not equal
		// pixels. Cached entries are never removed in this class.
		Image dis_img = (Image) disabledImageTable.get(image);
		if (dis_img == null) {
			dis_img = GrayFilter.createDisabledImage(image);
			// Blocks until the filtered image is fully produced, so the cached result is complete
			// when returned.
			waitForImage(dis_img);
			disabledImageTable.put(image, dis_img);
		}

		return dis_img;
	}

	/**
	 * Get the disabled image associated with the given icon.
	 */
	public synchronized static Icon getDisabledIcon(Icon icon) {
		if (icon == null) {
			return null;
		}

		// Icons and Images share one table as keys, each mapping to its own disabled form.
		Icon dis_icon = (Icon) disabledImageTable.get(icon);
		if (dis_icon == null) {
			Image img;
			if (icon instanceof ImageIcon) {
				img = ((ImageIcon) icon).getImage();
			} else {
				// Non-ImageIcon icons, such as a CompositeIcon cell, are first rendered into an
				// ARGB buffer of the icon's size. This gives GrayFilter a plain image to work on.
				img = new BufferedImage(icon.getIconWidth(),
					icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);

				Graphics g = img.getGraphics();
				// A null component is passed because no on-screen component exists here.
				// CompositeIcon ignores the component.
				icon.paintIcon(null, g, 0, 0);
				g.dispose();
			}

			img = GrayFilter.createDisabledImage(img);
			dis_icon = new ImageIcon(img);
			disabledImageTable.put(icon, dis_icon);
		}

		return dis_icon;
	}

	// ************************************************************
	// Private Methods
	// ************************************************************

	private class ImageComponent extends Component {
	}

	/**
	 * Wait for the image to load from file.
	 */
	private static void waitForImage(Image img) {
		try {
			// Every image uses tracker ID 0. This is safe because callers are synchronized on the
			// class. The image is removed afterwards so the tracker does not keep it.
			// Interruptions and errors are silently ignored.
			mTracker.addImage(img, 0);
			mTracker.waitForID(0);
			mTracker.removeImage(img, 0);
		} catch (Exception e) {
		}
	}

	// ************************************************************
	// Data Members
	// ************************************************************

	public static Hashtable disabledImageTable = new Hashtable();
	/**
	 * MediaTracker requires a Component, and an unshown JLabel serves only that purpose.
	 */
	public static MediaTracker mTracker =
		new MediaTracker(new JLabel());
}
