package svg;

/**
 * The listener the SVG image requests use; it sets the software layer the pictures need
 * (see SvgSoftwareLayerSetter).
 */
public class SvgRequestListener extends SvgSoftwareLayerSetter {
}
