/*
 * A checklist item with two sets of accessor names over the same fields: getName reads title, and
 * isChecked and setChecked use done. A screen using either set therefore sees the other's changes.
 * id has no setter and stays as built.
 */
package model;

/**
 * One checklist item of a task. A task keeps its list as Gson JSON in the sub_task column, so the
 * field names are the JSON keys. The screens read the same item as title/done and as
 * name/checked.
 */
public class SubTask {
  private int id;
  private String title;
  private boolean done;

  public SubTask(int id, String title, boolean done) {
    this.id = id;
    this.title = title;
    this.done = done;
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getName() {
    return title;
  }

  public boolean isDone() {
    return done;
  }

  public void setDone(boolean done) {
    this.done = done;
  }

  public boolean isChecked() {
    return done;
  }

  public void setChecked(boolean checked) {
    this.done = checked;
  }
}
