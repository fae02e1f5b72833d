// Stand-in for the TextFieldBoxes library's TextFieldBoxes: a box with an end icon button.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class TextFieldBoxes extends FrameLayout {
    private final ImageButton endIcon;

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Builds only the end button, none of the library's label or helper text.
        endIcon = new ImageButton(context);
        addView(endIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public ImageButton getEndIconImageButton() {
        return endIcon;
    }
}
