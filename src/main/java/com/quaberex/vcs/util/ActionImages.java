/*
 * Builds the plugin's fixed set of Swing icons once, when the class is first loaded, by cutting
 * two image strips from the system class path into equal cells. Each public static final field
 * holds the icon for one cell position. Both GIF resources must be present. ImageFactory returns
 * null for a strip it cannot load, and the first getIcon call on that null factory would then
 * throw, so the class would fail to initialize.
 */
package com.quaberex.vcs.util;

import javax.swing.Icon;

public class ActionImages {

	/**
	 * Cell 0 of the 16x16 strip.
	 */
	public static final Icon P4WIN;
	
	public static final Icon P4_EDIT;
	public static final Icon P4_LOCK;
	public static final Icon P4_ADD;
	public static final Icon P4_DELETE;
	public static final Icon P4_HISTORY;
	public static final Icon P4_DIFF;
	public static final Icon P4_UNLOCK;
	public static final Icon P4_REVERT;
	public static final Icon P4_SYNC;
	public static final Icon P4_SUBMIT;
	public static final Icon P4_CHANGELIST_ROOT;
	public static final Icon P4_CHANGELIST_NODE;
	public static final Icon P4_CHANGELIST;
	public static final Icon P4_REFRESH;
	public static final Icon P4_CHANGELIST_NEW;
	public static final Icon P4_SUBMITTED_CHANGELIST;
	public static final Icon P4_FILE_IN_DEPOT;
	public static final Icon P4_FILE_NOT_IN_DEPOT;
	public static final Icon P4_NO_DESCENDANTS;
	public static final Icon P4_IMM_DESCENDANTS;
	public static final Icon P4_ALL_DESCENDANTS;
	public static final Icon P4_FILES_NOT_IN_DEPOT;
	public static final Icon P4_INTEGRATE;
	public static final Icon P4_REDO_SYNC;

	// Tree Icons
	public static final Icon P4_USER_EDIT_TREE_ICON;
	public static final Icon P4_USER_DELETE_TREE_ICON;
	public static final Icon P4_USER_ADD_TREE_ICON;
	public static final Icon P4_OTHER_ADD_TREE_ICON;
	public static final Icon P4_OTHER_EDIT_TREE_ICON;
	public static final Icon P4_OTHER_DELETE_TREE_ICON;
	public static final Icon P4_USER_LOCKED_TREE_ICON;
	public static final Icon P4_OTHER_LOCKED_TREE_ICON;
	public static final Icon P4_INTEGRATE_TREE_ICON;
	public static final Icon P4_TEXT_FILE_TREE_ICON;
	public static final Icon P4_BINARY_FILE_TREE_ICON;

	static {
		// Cells are 16 pixels square and indexed along the top row, so index n covers x from n*16
		// to n*16+16; index 24 spans x 384 to 400.
		CompositeIconFactory ICON_FACTORY = 
			ImageFactory.getCompositeIconFactory("com/quaberex/vcs/images/p4win2.gif", 16, 16);
		// Tree cells are 24 wide by 16 high, so index 13 covers x 312 to 336 of the tree strip.
		CompositeIconFactory TREE_ICON_FACTORY = 
			ImageFactory.getCompositeIconFactory("com/quaberex/vcs/images/p4winTreeIcons.gif", 24, 16);

		P4WIN = ICON_FACTORY.getIcon(0);
		P4_EDIT = ICON_FACTORY.getIcon(1);
		P4_LOCK = ICON_FACTORY.getIcon(2);
		P4_ADD = ICON_FACTORY.getIcon(3);
		P4_DELETE = ICON_FACTORY.getIcon(4);
		P4_HISTORY = ICON_FACTORY.getIcon(5);
		P4_DIFF = ICON_FACTORY.getIcon(6);
		P4_UNLOCK = ICON_FACTORY.getIcon(7);
		// Fields are bound to cell positions in the strip, not to their declaration order: SYNC
		// takes cell 8 and REVERT takes cell 9, although REVERT is declared first.
		P4_SYNC = ICON_FACTORY.getIcon(8);
		P4_REVERT = ICON_FACTORY.getIcon(9);
		P4_SUBMIT = ICON_FACTORY.getIcon(10);
		P4_CHANGELIST_ROOT = ICON_FACTORY.getIcon(11);
		P4_CHANGELIST_NODE = ICON_FACTORY.getIcon(12);
		P4_CHANGELIST = ICON_FACTORY.getIcon(13);
		P4_REFRESH = ICON_FACTORY.getIcon(14);
		P4_CHANGELIST_NEW = ICON_FACTORY.getIcon(15);
		P4_SUBMITTED_CHANGELIST = ICON_FACTORY.getIcon(16);
		P4_FILE_IN_DEPOT = ICON_FACTORY.getIcon(17);
		P4_FILE_NOT_IN_DEPOT = ICON_FACTORY.getIcon(18);
		P4_NO_DESCENDANTS = ICON_FACTORY.getIcon(19);
		P4_IMM_DESCENDANTS = ICON_FACTORY.getIcon(20);
		P4_ALL_DESCENDANTS = ICON_FACTORY.getIcon(21);
		P4_FILES_NOT_IN_DEPOT = ICON_FACTORY.getIcon(22);
		P4_INTEGRATE = ICON_FACTORY.getIcon(23);
		P4_REDO_SYNC = ICON_FACTORY.getIcon(24);

		// Tree Icons
		P4_USER_EDIT_TREE_ICON = TREE_ICON_FACTORY.getIcon(0);
		P4_USER_DELETE_TREE_ICON = TREE_ICON_FACTORY.getIcon(1);
		P4_USER_ADD_TREE_ICON = TREE_ICON_FACTORY.getIcon(2);
		P4_OTHER_ADD_TREE_ICON = TREE_ICON_FACTORY.getIcon(3);
		P4_OTHER_EDIT_TREE_ICON = TREE_ICON_FACTORY.getIcon(4);
		P4_OTHER_DELETE_TREE_ICON = TREE_ICON_FACTORY.getIcon(5);
		P4_USER_LOCKED_TREE_ICON = TREE_ICON_FACTORY.getIcon(6);
		P4_OTHER_LOCKED_TREE_ICON = TREE_ICON_FACTORY.getIcon(7);
		// Tree cells 8, 10 and 11 are not bound to any field, so the indices jump from 7 to 9 and
		// then to 12.
		P4_INTEGRATE_TREE_ICON = TREE_ICON_FACTORY.getIcon(9);
		P4_TEXT_FILE_TREE_ICON = TREE_ICON_FACTORY.getIcon(12);
		P4_BINARY_FILE_TREE_ICON = TREE_ICON_FACTORY.getIcon(13);

	}
}
