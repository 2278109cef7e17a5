/*
 * A full-screen overlay with a title, a message and three coloured buttons stacked top to bottom.
 * It starts parked one screen height above the visible area. show slides it to the origin and hide
 * slides it back, each over half a second, and then calls an optional completion listener. Each
 * setter changes one label or button and returns the box, so calls can be chained before show.
 */
package pl.net.zenbetor.lines.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import pl.net.zenbetor.lines.Constants;
import pl.net.zenbetor.lines.models.ICompleteListener;

public class RateGameMessageBox extends Group {
    /**
     * Kept so the colour setters can look up skin colours by name after construction.
     */
    private Skin _skin;

    private Label _titleLabel;
    private Label _messageLabel;

    private BigTextButton _positiveButton;
    private BigTextButton _neutralButton;
    private BigTextButton _negativeButton;

    public RateGameMessageBox(Skin skin, String appLanguage) {
        _skin = skin;

        setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
        // A y equal to the screen height puts the box just above the visible area until show moves
        // it down.
        setPosition(0, Constants.GAME_SCREEN_HEIGHT);

        TextureRegion background = skin.getAtlas().findRegion("background");
        // The filter is set on the whole texture, so every region that shares it is drawn with
        // nearest filtering too.
        background.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // Drawn at the group's origin and stretched over the full screen; the table is added after
        // it, so the table draws on top.
        Sprite bg = new Sprite(background, Vector2.Zero);
        bg.setSize(Constants.GAME_SCREEN_WIDTH, Constants.GAME_SCREEN_HEIGHT);
        addActor(bg);

        Table table = new Table();
        // Fill-parent gives the table the group's size, so its rows are laid out over the whole
        // screen.
        table.setFillParent(true);
        addActor(table);

        _titleLabel = new Label("", skin, "title");
        table.add(_titleLabel)
                .center()
                .padTop(60);
        table.row();

        _messageLabel = new Label("", skin, "title");
        // The message uses the title style scaled to about two thirds; setMessageSize can change
        // this later.
        _messageLabel.setFontScale(0.666f);
        _messageLabel.setAlignment(Align.left, Align.center);
        // expand gives this row the spare height, which keeps the title at the top and pushes the
        // buttons down.
        table.add(_messageLabel)
                .center()
                .expand();
        table.row();

        // All three buttons start with empty text for the setters to fill in, and each gets the
        // same big size with 60 pixels of padding below it.
        _positiveButton = new BigTextButton("", skin, "big", appLanguage);
        _positiveButton.setColor(_skin.getColor("green"));
        table.add(_positiveButton)
                .center()
                .width(Constants.BUTTON_BIG_SIZE.x)
                .height(Constants.BUTTON_BIG_SIZE.y)
                .padBottom(60);
        table.row();

        _neutralButton = new BigTextButton("", skin, "big", appLanguage);
        _neutralButton.setColor(_skin.getColor("orange"));
        table.add(_neutralButton)
                .center()
                .width(Constants.BUTTON_BIG_SIZE.x)
                .height(Constants.BUTTON_BIG_SIZE.y)
                .padBottom(60);
        table.row();

        _negativeButton = new BigTextButton("", skin, "big", appLanguage);
        _negativeButton.setColor(_skin.getColor("gray"));
        table.add(_negativeButton)
                .center()
                .width(Constants.BUTTON_BIG_SIZE.x)
                .height(Constants.BUTTON_BIG_SIZE.y)
                .padBottom(60);
    }

    public RateGameMessageBox setTitle(CharSequence text) {
        _titleLabel.setText(text);
        return this;
    }

    public RateGameMessageBox setMessage(CharSequence text) {
        _messageLabel.setText(text);
        return this;
    }

    public RateGameMessageBox setPositiveText(String text) {
        _positiveButton.setText(text);
        return this;
    }

    /**
     * Adds rather than replaces, so calling this twice leaves both listeners on the button, and
     * both fire on a click.
     */
    public RateGameMessageBox setPositiveListener(ClickListener listener) {
        _positiveButton.addListener(listener);
        return this;
    }

    /**
     * The colour name is looked up in the skin; a name the skin lacks makes the lookup throw.
     */
    public RateGameMessageBox setPositiveColor(String color) {
        _positiveButton.setColor(_skin.getColor(color));
        return this;
    }

    public RateGameMessageBox setNeutralText(String text) {
        _neutralButton.setText(text);
        return this;
    }

    public RateGameMessageBox setNeutralListener(ClickListener listener) {
        _neutralButton.addListener(listener);
        return this;
    }

    public RateGameMessageBox setNeutralColor(String color) {
        _neutralButton.setColor(_skin.getColor(color));
        return this;
    }

    public RateGameMessageBox setNegativeText(String text) {
        _negativeButton.setText(text);
        return this;
    }

    public RateGameMessageBox setNegativeListener(ClickListener listener) {
        _negativeButton.addListener(listener);
        return this;
    }

    public RateGameMessageBox setNegativeColor(String color) {
        _negativeButton.setColor(_skin.getColor(color));
        return this;
    }

    /**
     * Replaces the 0.666 scale set in the constructor.
     */
    public RateGameMessageBox setMessageSize(float size) {
        _messageLabel.setFontScale(size);
        return this;
    }

    public RateGameMessageBox setTitleSize(float size) {
        _titleLabel.setFontScale(size);
        return this;
    }

    /**
     * Slides the box in with no completion callback.
     */
    public void show() {
        show(null);
    }

    /**
     * Slides the box out with no completion callback.
     */
    public void hide() {
        hide(null);
    }

    /**
     * The move runs as an action over later act calls; the listener runs only after the 0.5-second
     * move ends.
     */
    public void show(final ICompleteListener onComplete) {
        addAction(Actions.sequence(
                Actions.moveTo(0, 0, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is optional; a null one is skipped.
                        if (onComplete != null)
                            onComplete.complete();
                    }
                })));
    }

    public void hide(final ICompleteListener onComplete) {
        addAction(Actions.sequence(
                Actions.moveTo(0, Constants.GAME_SCREEN_HEIGHT, 0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (onComplete != null)
                            onComplete.complete();
                    }
                })));
    }
}
