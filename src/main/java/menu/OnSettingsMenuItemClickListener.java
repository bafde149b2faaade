package menu;

/** Receives the tap on a profile menu row: the row's Position (MainMenuAdapter). */
public interface OnSettingsMenuItemClickListener {
    void openMenuItem(int position);
}
