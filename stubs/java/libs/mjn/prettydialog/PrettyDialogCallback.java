// Stand-in for the PrettyDialog library, which no registry serves: what a dialog button runs.
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
