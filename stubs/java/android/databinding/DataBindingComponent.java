// Stand-in for the data binding runtime's DataBindingComponent (com.android.databinding:library),
// whose 1.3.1 release no registry here serves. This app has no instance binding adapters, so the
// component declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
