package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's video play settings (no ad service here): nothing to set.
 */
public class KsVideoPlayConfig {
}
