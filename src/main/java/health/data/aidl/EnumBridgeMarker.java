package health.data.aidl;

/**
 * Empty class that the enums here take as a constructor argument, always passed as null.
 */
public class EnumBridgeMarker {}
