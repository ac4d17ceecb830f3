/*
 * Holds one action message with its delivery flags and time window, and turns the raw values into
 * display text. An empty start or end time stands for opening or closing time. Each time getter
 * checks for that case before cutting the value to its first five characters. The text pieces come
 * from TextNewsAndActions and are chosen by which flags and times are set.
 */
package nl.veldadex.kid_194.Objects;

import nl.veldadex.kid_194.Text.TextNewsAndActions;

public class ObjectActionMessage {

  private String _name;
  private String _description;
  private boolean _forDelivery;
  private boolean _forTakeAway;
  private String _startTime;
  private String _endTime;

  public ObjectActionMessage(
      String name,
      String description,
      boolean forDelivery,
      boolean forTakeAway,
      String startTime,
      String endTime
  ) {
    _name = name;
    _description = description;
    _forDelivery = forDelivery;
    _forTakeAway = forTakeAway;
    _startTime = startTime;
    _endTime = endTime;
  }

  public String getName() { return _name; }
  public String getDescription() { return _description; }
  public boolean isForDelivery() { return _forDelivery; }
  public boolean isForTakeAway() { return _forTakeAway; }

  /**
   * When neither flag is set the final branch still applies, so the take-away-only text is
   * returned.
   */
  public String getDeliveryMethods() {
    return isForDelivery() && isForTakeAway() ? TextNewsAndActions.availableOnTakeAwayAndDelivery() :
        isForDelivery() ? TextNewsAndActions.availableOnDeliveryOnly() : TextNewsAndActions.availableOnTakeAwayOnly();
  }

  public String getStartTime() {
    // A non-empty time must have at least five characters; for example, 12:30:00 becomes 12:30.
    return isOpeningTime() ? "" : _startTime.substring(0, 5);
  }

  public String getEndTime() {
    return isClosingTime() ? "" : _endTime.substring(0, 5);
  }

  public boolean isOpeningTime() {
    return _startTime.length() == 0;
  }

  public boolean isClosingTime() {
    return _endTime.length() == 0;
  }

  public String getActiveTime() {
    // With both times empty the result is empty; with only one empty, the other bound is shown
    // alone.
    return isOpeningTime() && isClosingTime() ? "" : isOpeningTime() ?
        TextNewsAndActions.availableTimeTillOnly(getEndTime()) :
        isClosingTime() ? TextNewsAndActions.availableTimeFromOnly(getStartTime()) :
            TextNewsAndActions.availableTimeFromAndTill(getStartTime(), getEndTime());
  }

  /**
   * Each line is prefixed with addAtBeginning repeated applyTimes times, so a caller can indent
   * this block inside its own output.
   */
  public String toString(String addAtBeginning, int applyTimes) {
    String add = "";
    for (int i = 0; i < applyTimes; i++) {
      add += addAtBeginning;
    }

    String str = "";
    str += add+"News message:\n";
    str += add+"-------------\n";
    str += add+" * name: "+_name+"\n";
    str += add+" * description: "+_description+"\n";
    str += add+" * for delivery: "+(_forDelivery ? "YES" : "NO")+"\n";
    str += add+" * for take away: "+(_forTakeAway ? "YES" : "NO")+"\n";
    str += add+" * start time: "+(isOpeningTime() ? "OPENING TIME" : getStartTime())+"\n";
    str += add+" * end time: "+(isClosingTime() ? "CLOSING TIME" : getEndTime())+"\n";

    return str;
  }

  @Override
  public String toString() {
    return toString("", 0);
  }

}
