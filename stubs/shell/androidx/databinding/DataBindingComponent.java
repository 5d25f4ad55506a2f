// Generated form: the data-binding compiler writes this interface into each app that uses data binding
// (here for MediaCarouselCardBindingImpl); the app declares no binding-adapter instances, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
