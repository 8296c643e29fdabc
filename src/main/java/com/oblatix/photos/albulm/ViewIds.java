/*
 * Plain constants that copy ids from R.id, so the drawing screen's listeners can name its views
 * through one class; each field equals its R.id value and holds no state or logic.
 */
package com.oblatix.photos.albulm;

/**
 * Ids of DrawingActivity's views (activity_drawing), as its listeners look them up.
 */
public class ViewIds {
    public static final int fl_Editor = R.id.fl_Editor;
    public static final int image_editor = R.id.image_editor;
    public static final int draw_view = R.id.draw_view;
    public static final int draw_tools = R.id.draw_tools;
    /**
     * Stroke width and opacity each have a seek bar and a matching circle view, paired by their
     * name suffix.
     */
    public static final int seekbar_width = R.id.seekbar_width;
    public static final int seekbar_opacity = R.id.seekbar_opacity;
    public static final int circle_view_width = R.id.circle_view_width;
    public static final int circle_view_opacity = R.id.circle_view_opacity;
    public static final int image_color_black = R.id.image_color_black;
    public static final int image_color_blue = R.id.image_color_blue;
    public static final int image_color_brown = R.id.image_color_brown;
    public static final int image_color_green = R.id.image_color_green;
    public static final int image_color_pink = R.id.image_color_pink;
    public static final int image_color_red = R.id.image_color_red;
    public static final int image_color_yellow = R.id.image_color_yellow;
    /**
     * Tool, eraser and undo buttons, then the done and cancel controls that close the drawing.
     */
    public static final int image_draw_tools = R.id.image_draw_tools;
    public static final int image_draw_eraser = R.id.image_draw_eraser;
    public static final int image_draw_undo = R.id.image_draw_undo;
    public static final int draw_done = R.id.draw_done;
    public static final int draw_cancel = R.id.draw_cancel;
}
