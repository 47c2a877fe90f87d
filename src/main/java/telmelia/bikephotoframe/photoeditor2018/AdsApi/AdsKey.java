package telmelia.bikephotoframe.photoeditor2018.AdsApi;

/**
 * Declares no fields or methods, so it holds no ad settings.
 */
public class AdsKey {
}
