/*
 * Wraps the preset-targets answer in a single list field.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Preset targets. */
public class TargetResult {
    public List<TargetEntity> targets;
}
