/*
 * Declares the callbacks an ad service raises when an interstitial starts, ends or cannot be
 * shown.
 */
package pl.net.zenbetor.lines.services;

public interface IAdEventListener
{
	public void adStart();

	public void adUnavailable();

	public void adEnd();
}
