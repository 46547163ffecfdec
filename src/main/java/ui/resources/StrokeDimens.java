package ui.resources;

/**
 * Dimension resource ids for the stroke widths.
 */
public final class StrokeDimens {
	public static final int default_background_stroke_width = 2131166049;
	public static final int default_stroke_width = 2131166051;
}
