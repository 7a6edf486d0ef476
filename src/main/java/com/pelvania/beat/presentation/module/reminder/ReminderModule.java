/*
 * Empty Dagger module named by ReminderComponent; it adds no bindings.
 */
package com.pelvania.beat.presentation.module.reminder;

@dagger.Module
class ReminderModule {}
