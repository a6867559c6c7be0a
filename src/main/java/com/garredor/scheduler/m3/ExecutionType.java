/*
 * Execution labels: schedulers set BET or BES on backfill and turn MISS into Normal at start.
 */
package com.garredor.scheduler.m3;

public enum ExecutionType {
    Normal, BET, BES, MISS
}
