/*
 * Declares hooks for opening an arbitrary URL, the more-games page and the rating page.
 */
package pl.net.zenbetor.lines.services;

public interface IUrlOpenerService
{
    public void open(String url);

    public void openMoreGames();

    public void openRateGame();
}
