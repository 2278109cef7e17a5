/*
 * Lists three bonus kinds, each built with the name of its icon.
 */
package pl.net.zenbetor.lines.models;

public enum Bonus {
    TIME("icontime"),
    SKULL("iconskull"),
    BOMB("iconbomb");

    private String _icon;

    Bonus(String icon) {
        _icon = icon;
    }
}
