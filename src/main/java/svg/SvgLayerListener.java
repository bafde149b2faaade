package svg;

/**
 * The SVG request listener the dashboard cards use; it sets the software layer the pictures
 * need (see SvgSoftwareLayerSetter).
 */
public class SvgLayerListener extends SvgSoftwareLayerSetter {
}
