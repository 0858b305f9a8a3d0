package com.daldania.schedule.businessplanner.models

/** A row of the widgets' lists. */
open class ListItem
