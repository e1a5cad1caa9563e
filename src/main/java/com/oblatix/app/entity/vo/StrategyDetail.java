/*
 * Aggregate for one strategy: the Strategy itself plus its tags, triggers, CyneNex actions, sensor
 * conditions and timer, as one serializable unit.
 */
package com.oblatix.app.entity.vo;

import java.io.Serializable;
import java.util.List;

public class StrategyDetail implements Serializable {

    public Strategy iotStrategy;
    public List<?> iotStrategyTags;

    public List<StrategyTrigger> iotStrategyTriggers;

    public List<CyneNex> iotStrategyActions;

    public List<StrategyTriggerSensor>  iotStrategyTriggerSensors ;

    public StrategyTimer iotStrategyTimer;

}
