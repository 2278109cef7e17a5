/*
 * Checks the help screen: which help image it shows for the default locale, that opening it marks
 * help as read, and where back and escape lead depending on how it was opened. helpImage scans
 * every Image actor and returns the file name of the first texture whose file name starts with
 * "help".
 */
package pl.net.zenbetor.lines.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

import java.util.Locale;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.BackButton;
import pl.net.zenbetor.lines.actors.OptionsButton;
import pl.net.zenbetor.lines.actors.PlayButton;

public class HelpScreenTest extends GameTestBase {

    /**
     * Returns null when no such image is found. The cast to FileTextureData holds only for
     * textures loaded from files.
     */
    private String helpImage() {
        for (Image image : findAll(Image.class)) {
            if (image.getDrawable() instanceof TextureRegionDrawable) {
                TextureData data = ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().getTextureData();
                String name = ((FileTextureData) data).getFileHandle().name();
                if (name.startsWith("help")) {
                    return name;
                }
            }
        }
        return null;
    }

    @Test
    public void helpFromOptionsShowsTheImageOfTheLanguageAndItsBackAndEscapeReturnThere() {
        start();
        click(find(OptionsButton.class));
        step(0.6f);
        click(button("Help"));

        assertTrue(game.getScreen() instanceof HelpScreen);
        assertEquals("help_en.png", helpImage());
        assertTrue(prefs("Lines").getBoolean("IsHelpRead"));

        step(0.6f);
        click(find(BackButton.class));
        assertTrue(game.getScreen() instanceof OptionsScreen);

        step(0.6f);
        click(button("Help"));
        escape();
        assertTrue(game.getScreen() instanceof OptionsScreen);
    }

    @Test
    public void helpImagesFollowTheLanguage() {
        // French has no image of its own here and expects help_en.png, so a language without a
        // dedicated image falls back to English. Each pass sets the default locale before start()
        // and then shows a new HelpScreen directly.
        String[][] languages = { { "pl", "PL", "help_pl.png" }, { "pt", "BR", "help_br.png" }, { "de", "DE", "help_de.png" },
                { "fr", "FR", "help_en.png" } };
        for (String[] language : languages) {
            Locale.setDefault(new Locale(language[0], language[1]));
            start();
            game.setScreen(new HelpScreen(game, false));

            assertEquals(language[2], helpImage());
        }
    }

    @Test
    public void escapeOnHelpOpenedFromTheFirstPlayLeadsToSelectGame() {
        start();
        // Without IsHelpRead stored, Play opens help first. Escape from there goes on to game
        // selection, not back to the menu.
        click(find(PlayButton.class));

        escape();

        assertTrue(game.getScreen() instanceof SelectGameScreen);
    }
}
