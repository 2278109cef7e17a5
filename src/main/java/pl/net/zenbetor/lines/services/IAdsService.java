/*
 * Declares the platform hooks for interstitial ads and a more-games panel, with queries for what
 * is available and a setter for the listener that hears ad outcomes.
 */
package pl.net.zenbetor.lines.services;

public interface IAdsService
{
    public boolean supportMoreApps();

    public boolean canShowMoreApps();

    public void showMoreGames();

    public void hideMoreGames();

    public void loadInterstitial();

    public void showInterstitial();

    public void hideInterstitial();

    public boolean isInterstitialVisible();

    public void setAdListener(IAdEventListener listener);
}
