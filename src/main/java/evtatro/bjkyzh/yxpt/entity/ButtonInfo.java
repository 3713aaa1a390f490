/*
 * Declares an empty entity type that holds no fields, state or behaviour.
 */
package evtatro.bjkyzh.yxpt.entity;

public class ButtonInfo {
}
