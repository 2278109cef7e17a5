/*
 * Walks the options buttons one after another and checks that each reaches the right mocked
 * service. Achievements goes to game services and also stores the login preference. Rate and More
 * games go to the URL opener, and More games switches to the ads service's list once that service
 * reports support. The three social buttons open pages checked by URL prefix, and escape then
 * returns to the menu.
 */
package pl.net.zenbetor.lines.screens;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.FacebookButton;
import pl.net.zenbetor.lines.actors.GooglePlusButton;
import pl.net.zenbetor.lines.actors.OptionsButton;
import pl.net.zenbetor.lines.actors.TwitterButton;

public class OptionsScreenTest extends GameTestBase {

    @Test
    public void optionsReachTheGamesServiceTheStoreAndThePagesAndEscapeReturnsToTheMenu() {
        loginSucceeds();
        start();
        click(find(OptionsButton.class));
        step(0.6f);

        click(button("Achievements"));
        verify(gameServices).showAchievements();
        assertTrue(prefs("Settings").getBoolean("GameServicesLogin"));

        click(button("Rate game"));
        verify(urlOpenerService).openRateGame();

        click(button("More games"));
        verify(urlOpenerService).openMoreGames();
        // Before these stubs, More games opens a link. With both stubs returning true, the same
        // button calls the ads service instead.
        doReturn(true).when(adsService).supportMoreApps();
        doReturn(true).when(adsService).canShowMoreApps();
        click(button("More games"));
        verify(adsService).showMoreGames();

        click(find(TwitterButton.class));
        verify(urlOpenerService).open(startsWith("https://twitter.com/"));
        click(find(FacebookButton.class));
        verify(urlOpenerService).open(startsWith("https://www.facebook.com/"));
        click(find(GooglePlusButton.class));
        verify(urlOpenerService).open(startsWith("https://plus.google.com/"));

        escape();
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
