package verticalVideo;

/**
 * The vertical video player of the NFL apps.
 */
public class VerticalVideoActivity_Impl_nfl extends VerticalVideoActivity_Impl {
}
