// Stand-in for the B4A runtime's SpinnerWrapper (Spinner): an android Spinner over a list of strings;
// choosing an item raises <event>_ItemClick(Position, Value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

/**
 * Only Add, Clear and SelectedIndex are here; the B4A Spinner also has members such as AddAll,
 * SelectedItem, GetItem, RemoveAt and Size.
 */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            Spinner s = new Spinner(ba.context);
            ArrayAdapter<String> a = new ArrayAdapter<>(ba.context, android.R.layout.simple_spinner_item);
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            s.setAdapter(a);
            setObject(s);
        }
        super.innerInitialize(ba, eventName, true);
        if (ba.subExists(eventName + "_itemclick"))
            getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEventFromUI(getObject(), eventName + "_itemclick", position, adapter().getItem(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        return (ArrayAdapter<String>) getObject().getAdapter();
    }

    /** The first item added to an empty spinner becomes the selected one. */
    public void Add(String item) {
        boolean wasEmpty = adapter().getCount() == 0;
        adapter().add(item);
        if (wasEmpty)
            getObject().setSelection(0);
    }

    public void Clear() {
        adapter().clear();
    }

    public int getSelectedIndex() {
        return getObject().getSelectedItemPosition();
    }
}
