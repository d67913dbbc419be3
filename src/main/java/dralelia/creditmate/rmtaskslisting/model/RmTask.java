/*
 * Mutable value for one task row, holding the customer name, the task text and the creation date
 * as strings. The activity fills it from JSON and the adapter reads it for display. All fields
 * start as null until their setters run.
 */
package dralelia.creditmate.rmtaskslisting.model;

public final class RmTask {
    public final String getCustomerName() {
        return customerName;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    private String customerName;
    private String task;
    private String createdOn;

    public final String getTask() {
        return task;
    }

    public final void setTask(String task) {
        this.task = task;
    }

    public final String getCreatedOn() {
        return createdOn;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public final String toString() {
        return "RmTasks{" +
                "customerName='" + customerName + '\'' +
                ", task='" + task + '\'' +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }
}
