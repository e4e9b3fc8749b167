package ads

/**
 * What an AdMob ad manager keeps of the provider that owns it: the provider, whose config is read
 * for each request.
 */
class AdMobProviderRef(val provider: AdMobAdProvider)
