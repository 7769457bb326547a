/*
 * Checks the generated mapper in both directions: from a layout id and the inflated root's tag to
 * a binding class, and from a tag or BR id back to ids and names.
 */
package dev.talmerio.gifs;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import dev.talmerio.gifs.databinding.ItemSuggestionBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's data binding mapper: layout ids, tags and BR names. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    /**
     * Inflating item_suggestion needs the app theme so that its theme attributes resolve.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View suggestion() {
        return LayoutInflater.from(context).inflate(R.layout.item_suggestion, null);
    }

    @Test
    public void binders() {
        assertTrue(mapper.getDataBinder(null, suggestion(), R.layout.item_suggestion) instanceof ItemSuggestionBindingImpl);
        assertNull(mapper.getDataBinder(null, suggestion(), R.layout.item_tag));
        View wrong = suggestion();
        // A root tagged for another layout is refused with IllegalArgumentException, even though
        // the layout id asks for a suggestion.
        wrong.setTag("layout/item_gif_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.item_suggestion));
        RuntimeException e = assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(context), R.layout.item_suggestion));
        // assertThrows accepts subclasses, so the exact class is compared to show that an untagged
        // view gives a plain RuntimeException.
        assertEquals(RuntimeException.class, e.getClass());
    }

    @Test
    public void lookups() {
        assertEquals(R.layout.view_toolbar, mapper.getLayoutId("layout/view_toolbar_0"));
        // A tag the mapper does not know maps to 0, and so does null.
        assertEquals(0, mapper.getLayoutId("layout/item_tag_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("vmSearch", mapper.convertBrIdToString(BR.vmSearch));
    }
}
