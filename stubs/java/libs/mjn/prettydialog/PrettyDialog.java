// Stand-in for the PrettyDialog library, which no registry serves: an Android Dialog showing an
// icon, a title, a message and one button per addButton call, each running its callback.
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PrettyDialog extends Dialog {
    private final LinearLayout content;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    public PrettyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        content.addView(icon);
        content.addView(title);
        content.addView(message);
        setContentView(content);
    }

    public PrettyDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public PrettyDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public PrettyDialog setAnimationEnabled(boolean enabled) {
        getWindow().setWindowAnimations(enabled ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    public PrettyDialog setIconTint(int colorResource) {
        icon.setColorFilter(ContextCompat.getColor(getContext(), colorResource));
        return this;
    }

    public PrettyDialog setIcon(int drawableResource) {
        icon.setImageResource(drawableResource);
        return this;
    }

    public PrettyDialog setGravity(int gravity) {
        title.setGravity(gravity);
        message.setGravity(gravity);
        content.setGravity(gravity);
        return this;
    }

    public PrettyDialog addButton(String text, int textColorResource, int backgroundColorResource,
                                  final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), textColorResource));
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorResource));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });
        content.addView(button);
        return this;
    }
}
