/*
 * Enumerates the energy filter choices: all, electricity, hot water and cold water.
 */
package ch.dalranex.esmartlive.newui.gui;

public enum EnergyFilter {
    All,
    Electricity,
    HotWater,
    ColdWater
}
