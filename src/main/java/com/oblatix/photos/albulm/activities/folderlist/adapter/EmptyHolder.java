/*
 * Empty package-private class with no fields or methods.
 */
package com.oblatix.photos.albulm.activities.folderlist.adapter;

class EmptyHolder {
}
