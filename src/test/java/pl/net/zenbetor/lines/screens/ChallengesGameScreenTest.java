/*
 * Drives the Challenges mode through the shared test harness. Each test resumes from a save
 * string, makes moves, and checks the board text, the score, game-services progress, the save
 * written by the S key, and the screen changes that follow. All tests but one start from a fixed
 * save, so the board layout is known in advance. The pause test instead starts a fresh game
 * through the menus and finds a legal move at run time.
 */
package pl.net.zenbetor.lines.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

import org.junit.Test;

import pl.net.zenbetor.lines.GameTestBase;
import pl.net.zenbetor.lines.actors.Cell;
import pl.net.zenbetor.lines.actors.ChallengeMessageBox;
import pl.net.zenbetor.lines.actors.CurrentChallengeButton;
import pl.net.zenbetor.lines.actors.PlayButton;

public class ChallengesGameScreenTest extends GameTestBase {

    @Test
    public void buildingTheChallengeShapeRemovesAndScoresItThenAnotherChallengeIsDrawn() {
        resume("Challenges", "0;0;20;3;1;2;4;3:0:0;3:0:1;3:1:0;3:3:1;5:8:6;");

        // This move completes the challenge shape. Afterwards the board string holds only the
        // square listed last in the save, so all four shape squares were removed, and the score
        // reads 100.
        move(3, 1, 1, 1);

        assertEquals("......./......./......./......./......./......./......./......./......5/", board());
        assertEquals("000100", points());
        verify(gameServices).progressRemoveNSquaresInChallengesModes(4);
        key(Input.Keys.S);
        String[] save = saved("Challenges").split(";");
        // The resumed save held 20 and 3 in fields 2 and 3. The test expects both to differ once
        // the challenge is scored, which shows that a new challenge was drawn.
        assertNotEquals("20", save[2]);
        assertNotEquals("3", save[3]);

        click(find(CurrentChallengeButton.class));
        // Stepping 0.6 seconds lets the message box finish sliding in, after which its x is 0.
        step(0.6f);
        assertEquals(0f, find(ChallengeMessageBox.class).getX(), 0f);
    }

    @Test
    public void theChallengeColourFormsNoLinesWhileOtherColoursDo() {
        resume("Challenges", "0;0;20;3;1;2;4;3:0:0;3:0:1;3:0:2;3:4:3;1:2:0;1:2:1;1:2:2;1:5:3;");

        // Moving a colour 1 square completes four in row 2, and the row disappears. The next move
        // lines up four colour 3 squares in row 0, and they stay, so colour 3 is the challenge
        // colour in this save.
        move(5, 3, 2, 3);
        for (int column = 0; column < 4; column++) {
            assertNull(cell(2, column).square);
        }

        move(4, 3, 0, 3);
        for (int column = 0; column < 4; column++) {
            assertEquals(3, cell(0, column).square.sprite);
        }
    }

    @Test
    public void pauseAndTheSKeySaveTheChallengeThatResumeRebuilds() {
        assertSavedAndRebuilt("Challenges", "40;1;7;2;3;1;4;5:0:6;2:0:0;1:3:3;");
    }

    @Test
    public void pausedAndResumedDuringAMoveItKeepsTheGameAndTheMoveEnds() {
        prefs("Lines").putBoolean("IsHelpRead", true).flush();
        start();
        click(find(PlayButton.class));
        step(0.6f);
        click(button("Challenges"));
        step(3.5f);
        Screen screen = game.getScreen();
        Cell to = null;
        for (Cell cell : findAll(Cell.class)) {
            // Takes the first occupied cell with an empty cell directly below it. The row < 8
            // check keeps row + 1 inside the nine rows shown by the board string.
            if (cell.square != null && cell.row < 8 && cell(cell.row + 1, cell.column).square == null) {
                to = cell(cell.row + 1, cell.column);
                click(cell);
                click(to);
                break;
            }
        }

        // Pausing and resuming right after the click lands in the middle of the move animation.
        // The 4 second step then lets the move finish, so the target cell should hold the square
        // and the screen object should be unchanged.
        game.pause();
        game.resume();
        step(4f);

        assertSame(screen, game.getScreen());
        assertNotNull(to.square);
    }

    @Test
    public void escapeAfterGameOverGoesToTheMenu() {
        // Starting from the fullBoard layout, one move is expected to end the game, after which
        // escape leaves for the menu.
        resume("Challenges", fullBoard("0;0;20;9;1;2;3;"));
        move(0, 0, 0, 1);

        escape();

        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
