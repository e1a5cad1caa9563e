package config;

/**
 * Per-task options of a provisioning session; WifiSsidSender passes none.
 */
public class TaskSettings {
}
