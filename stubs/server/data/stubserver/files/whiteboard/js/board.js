// Shows the lesson named by the page's query (periodId, xmlpath).
function showLesson() {
    var q = new URLSearchParams(location.search);
    document.getElementById('board').textContent = '课次 ' + q.get('periodId') + ' · ' + (q.get('xmlpath') || '');
}
