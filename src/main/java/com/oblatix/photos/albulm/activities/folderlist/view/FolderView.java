/*
 * An interface with no members; FolderFragment implements it.
 */
package com.oblatix.photos.albulm.activities.folderlist.view;

public interface FolderView {
}
